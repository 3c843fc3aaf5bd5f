/*
 * Builds the multiplayer select scene from the multi resources and applies ResizeEntities to both
 * the engine's root entity and the scene2d actor tree. It returns to the main menu from its home
 * button or a back key. Each frame, the entity engine is updated before scene2d actions run.
 */
package com.elrolia.screens.stages;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.elrolia.game.GameObserver;
import com.elrolia.handlers.ScreenSwitchActionsHandler;
import com.elrolia.screens.AbstractBaseScreen;
import com.elrolia.screens.helpers.CustomResourceManager;
import com.uwsoft.editor.renderer.SceneLoader;
import com.uwsoft.editor.renderer.data.CompositeItemVO;
import com.uwsoft.editor.renderer.resources.ResourceManager;
import com.uwsoft.editor.renderer.scene2d.CompositeActor;

public class MultiPlayerSelectStage extends Stage {

    private final SceneLoader sceneLoader;

    public MultiPlayerSelectStage(Viewport viewport) {
        ResourceManager rm = new CustomResourceManager("overlap2d/multi/");
        rm.initAllResources();
        setViewport(viewport);

        sceneLoader = new SceneLoader(rm);
        sceneLoader.loadScene("MainScene", viewport);

        CompositeActor rootComposite = new CompositeActor(new CompositeItemVO(sceneLoader.getSceneVO().composite), rm);

        AbstractBaseScreen.ResizeEntities(sceneLoader.getRoot());
        AbstractBaseScreen.ResizeEntities(rootComposite);

        // The cast assumes the home item is a composite; any other actor type throws
        // ClassCastException.
        CompositeActor home = (CompositeActor) rootComposite.getItem("home");

        // touchDown returns true so touchUp reaches this listener; the switch happens on release,
        // after the button-press signal.
        home.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer,
                                     int button) {
                GameObserver.UIButtonPressed();
                return true;
            }

            public void touchUp(InputEvent ev, float x, float y, int point, int button) {
                ScreenSwitchActionsHandler.mainMenuScreenSwitchHandler(false);
            }
        });

        addActor(rootComposite);
    }

    @Override
    public void act(float delta) {
        sceneLoader.getEngine().update(delta);

        super.act(delta);
    }

    @Override
    public boolean keyDown(int keyCode) {
        // Keys other than the two checked return false without calling Stage.keyDown, so they are
        // not passed to the focused actor.
        boolean handled = false;
        // back key, or key code 131
        if (keyCode == Keys.BACK || keyCode == 131) {
            ScreenSwitchActionsHandler.mainMenuScreenSwitchHandler(false);
            handled = true;
        }

        return handled;
    }
}
