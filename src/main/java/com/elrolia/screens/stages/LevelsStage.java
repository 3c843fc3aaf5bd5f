/*
 * Builds the level selection screen from the levels Overlap2D scene: four level tiles with
 * thumbnails, three bot difficulty buttons, a play button and a home button. Choices are written
 * to shared static state, GameObserver.activeLevel for the level and Configuration.botStrength for
 * the difficulty, rather than kept in the stage. Each tile and difficulty listener flips the
 * composites' normal and pressed layers to show the current choice. Play switches to the countdown
 * screen and home to the main menu. act ticks the scene loader's engine and dispose frees the
 * resource manager.
 */
package com.elrolia.screens.stages;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.elrolia.common.Enums;
import com.elrolia.game.GameObserver;
import com.elrolia.game.gameobjects.Level;
import com.elrolia.handlers.ScreenSwitchActionsHandler;
import com.elrolia.screens.helpers.CustomResourceManager;
import com.elrolia.utils.Configuration;
import com.uwsoft.editor.renderer.SceneLoader;
import com.uwsoft.editor.renderer.data.CompositeItemVO;
import com.uwsoft.editor.renderer.resources.ResourceManager;
import com.uwsoft.editor.renderer.scene2d.CompositeActor;

import java.util.ArrayList;

public class LevelsStage extends Stage {

    private SceneLoader sceneLoader;
    private final ResourceManager rm;

    public LevelsStage(Viewport viewport) {
        rm = new CustomResourceManager("overlap2d/levels/");
        rm.initAllResources();
        setViewport(viewport);

        // Resets the level choice on every construction, so pressing play without touching a tile
        // starts level index 0.
        GameObserver.activeLevel = 0;

        sceneLoader = new SceneLoader(rm);
        sceneLoader.loadScene("MainScene", viewport);

        CompositeActor rootComposite = new CompositeActor(new CompositeItemVO(sceneLoader.getSceneVO().composite), rm);

        // The item names ez, md, hard, home, play and l1 to l4 must exist in the scene, and each
        // cast assumes a composite.
        final CompositeActor easy = (CompositeActor) rootComposite.getItem("ez");
        final CompositeActor med = (CompositeActor) rootComposite.getItem("md");
        final CompositeActor hard = (CompositeActor) rootComposite.getItem("hard");
        CompositeActor home = (CompositeActor) rootComposite.getItem("home");
        CompositeActor play = (CompositeActor) rootComposite.getItem("play");

        final CompositeActor l1 = (CompositeActor) rootComposite.getItem("l1");
        final CompositeActor l2 = (CompositeActor) rootComposite.getItem("l2");
        final CompositeActor l3 = (CompositeActor) rootComposite.getItem("l3");
        final CompositeActor l4 = (CompositeActor) rootComposite.getItem("l4");

        // Indices 0 to 3 line up with tiles l1 to l4 and with the values the tile listeners store
        // in activeLevel.
        ArrayList<Level> levels = new ArrayList<Level>();
        levels.add(new Level(0));
        levels.add(new Level(1));
        levels.add(new Level(2));
        levels.add(new Level(3));

        ((Image) l1.getChildren().get(1)).setDrawable(new TextureRegionDrawable(levels.get(0).thumbnail));
        ((Image) l2.getChildren().get(1)).setDrawable(new TextureRegionDrawable(levels.get(1).thumbnail));
        ((Image) l3.getChildren().get(1)).setDrawable(new TextureRegionDrawable(levels.get(2).thumbnail));
        ((Image) l4.getChildren().get(1)).setDrawable(new TextureRegionDrawable(levels.get(3).thumbnail));

        // Drops whatever listeners these composites already carry, so only the handlers added
        // below react to touches on them; home and play keep theirs.
        easy.clearListeners();
        med.clearListeners();
        hard.clearListeners();
        l1.clearListeners();
        l2.clearListeners();
        l3.clearListeners();
        l4.clearListeners();
        // Easy starts shown as pressed; botStrength itself is only written when a difficulty
        // button is touched.
        easy.setLayerVisibility("normal", false);
        easy.setLayerVisibility("pressed", true);
        addActor(rootComposite);

        l1.addListener(new InputListener() {
            // Returning false means this listener does not take the touch, so no touchUp follows
            // and the selection happens on press alone. Only the touched tile is left with its
            // pressed layer on.
            public boolean touchDown(InputEvent event, float x, float y, int pointer,
                                     int button) {
                GameObserver.activeLevel = 0;
                l1.setLayerVisibility("pressed", true);
                l2.setLayerVisibility("pressed", false);
                l3.setLayerVisibility("pressed", false);
                l4.setLayerVisibility("pressed", false);
                return false;
            }
        });
        l2.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer,
                                     int button) {
                GameObserver.activeLevel = 1;
                l1.setLayerVisibility("pressed", false);
                l2.setLayerVisibility("pressed", true);
                l3.setLayerVisibility("pressed", false);
                l4.setLayerVisibility("pressed", false);
                return false;
            }
        });
        l3.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer,
                                     int button) {
                GameObserver.activeLevel = 2;
                l1.setLayerVisibility("pressed", false);
                l2.setLayerVisibility("pressed", false);
                l3.setLayerVisibility("pressed", true);
                l4.setLayerVisibility("pressed", false);
                return false;
            }
        });
        l4.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer,
                                     int button) {
                GameObserver.activeLevel = 3;
                l1.setLayerVisibility("pressed", false);
                l2.setLayerVisibility("pressed", false);
                l3.setLayerVisibility("pressed", false);
                l4.setLayerVisibility("pressed", true);
                return false;
            }
        });

        // Each difficulty button stores its strength in Configuration.botStrength, hides its own
        // normal layer, shows its pressed layer and turns the normal layer of the other two back
        // on.
        easy.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer,
                                     int button) {
                Configuration.botStrength = Enums.BotStrength.Easy;
                easy.setLayerVisibility("normal", false);
                easy.setLayerVisibility("pressed", true);
                med.setLayerVisibility("normal", true);
                hard.setLayerVisibility("normal", true);
                return false;
            }
        });

        med.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer,
                                     int button) {
                Configuration.botStrength = Enums.BotStrength.Medium;
                easy.setLayerVisibility("normal", true);
                med.setLayerVisibility("normal", false);
                med.setLayerVisibility("pressed", true);
                hard.setLayerVisibility("normal", true);
                return false;
            }
        });

        hard.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer,
                                     int button) {
                Configuration.botStrength = Enums.BotStrength.Hard;
                easy.setLayerVisibility("normal", true);
                med.setLayerVisibility("normal", true);
                hard.setLayerVisibility("normal", false);
                hard.setLayerVisibility("pressed", true);
                return false;
            }
        });

        play.addListener(new InputListener() {
            // touchUp, and so the switch to the countdown screen, is only delivered when this
            // returns true, which needs activeLevel to be zero or more.
            public boolean touchDown(InputEvent event, float x, float y, int pointer,
                                     int button) {
                GameObserver.UIButtonPressed();
                return GameObserver.activeLevel >= 0;
            }

            public void touchUp(InputEvent ev, float x, float y, int point, int button) {
                ScreenSwitchActionsHandler.countDownScreenSwitchHandler();
            }
        });

        home.addListener(new InputListener() {
            // Same press-then-release pattern as play, but touchDown always returns true, so every
            // release goes to the main menu.
            public boolean touchDown(InputEvent event, float x, float y, int pointer,
                                     int button) {
                GameObserver.UIButtonPressed();
                return true;
            }

            public void touchUp(InputEvent ev, float x, float y, int point, int button) {
                ScreenSwitchActionsHandler.mainMenuScreenSwitchHandler(false);
            }
        });
    }

    @Override
    public void draw() {
        // Only the actors are drawn; unlike the end-game stage, no text is overlaid.
        super.draw();
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // The entity engine advances after the actor actions in each frame.
        sceneLoader.getEngine().update(delta);
    }

    @Override
    public void dispose() {
        super.dispose();
        // Frees the resources loaded by initAllResources in the constructor.
        rm.dispose();
    }
}
