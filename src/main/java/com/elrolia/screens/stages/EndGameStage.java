/*
 * Builds the end-of-game screen from the gameend Overlap2D scene and wraps its root composite in
 * an actor. It shows the last captured game frame as the background and wires the home button to
 * return to the levels screen. The result, time and kill strings and their positions are computed
 * once in the constructor, then drawn over the actors in every draw call. act advances the scene
 * loader's engine alongside the stage, and dispose releases the resource manager.
 */
package com.elrolia.screens.stages;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.elrolia.GodClass;
import com.elrolia.common.Enums;
import com.elrolia.game.GameObserver;
import com.elrolia.game.helpers.AssetLoader;
import com.elrolia.handlers.ScreenSwitchActionsHandler;
import com.elrolia.screens.AbstractBaseScreen;
import com.elrolia.screens.helpers.CustomResourceManager;
import com.uwsoft.editor.renderer.SceneLoader;
import com.uwsoft.editor.renderer.data.CompositeItemVO;
import com.uwsoft.editor.renderer.resources.ResourceManager;
import com.uwsoft.editor.renderer.scene2d.CompositeActor;

public class EndGameStage extends Stage {

    private final SceneLoader sceneLoader;
    private final ResourceManager rm;

    /**
     * Both fonts are read from AssetLoader's statics when the stage is created, and the anchors
     * below are measured with these same fonts, so changing a font without re-measuring misplaces
     * its text.
     */
    BitmapFont victoryFont = AssetLoader.white128;
    BitmapFont font = AssetLoader.white96noShadow;
    private final String time;
    private final String killed;
    private final String victory;
    private final float victoryAnchorX;
    private final float victoryAnchorY;
    private final float timeAnchorX;
    private final float timeAnchorY;
    private final float killedAnchorX;
    private final float killedAnchorY;

    public EndGameStage(Viewport viewport, String totalTime, int totalEnemyKilled, TextureRegion lastFrame) {
        // Resources are initialised before the SceneLoader is built, because the loader is handed
        // this manager.
        rm = new CustomResourceManager("overlap2d/gameend/");
        rm.initAllResources();
        setViewport(viewport);

        sceneLoader = new SceneLoader(rm);
        sceneLoader.loadScene("MainScene", viewport);

        CompositeActor rootComposite = new CompositeActor(new CompositeItemVO(sceneLoader.getSceneVO().composite), rm);

        AbstractBaseScreen.ResizeEntities(sceneLoader.getRoot());
        AbstractBaseScreen.ResizeEntities(rootComposite);

        // The cast assumes an item named home exists and is a composite; otherwise construction
        // fails here or at addListener.
        CompositeActor home = (CompositeActor) rootComposite.getItem("home");

        time = "Total Time: " + totalTime;
        killed = "Unit Killed: " + totalEnemyKilled;

        // Only EndedWin, as read at construction, gives Victory!; any other game state gives
        // Defeat!.
        victory = GameObserver.gameManager.getGameState() == Enums.GameState.EndedWin ? "Victory!" : "Defeat!";

        // One GlyphLayout is reused, so each width and height must be read before the next setText
        // overwrites them.
        GlyphLayout glyphLayout = new GlyphLayout();
        glyphLayout.setText(victoryFont, victory);
        // Each x is 960 minus half the measured width, which centres the text on x = 960: a
        // 400-wide layout starts at 760. The victory y subtracts the full height and the other two
        // subtract half, so a 100-high layout gives 850 here and 600 for the time line.
        victoryAnchorX = 960f - glyphLayout.width / 2;
        victoryAnchorY = 950f - glyphLayout.height;

        glyphLayout.setText(font, time);
        timeAnchorX = 960f - glyphLayout.width / 2;
        timeAnchorY = 650f - glyphLayout.height / 2;

        glyphLayout.setText(font, killed);
        killedAnchorX = 960f - glyphLayout.width / 2;
        killedAnchorY = 560f - glyphLayout.height / 2;

        Image back = (Image) rootComposite.getItem("back");
        // The background shows the passed frame at the region's own pixel size rather than the
        // size given in the scene.
        back.setDrawable(new TextureRegionDrawable(lastFrame));
        back.setHeight(lastFrame.getRegionHeight());
        back.setWidth(lastFrame.getRegionWidth());

        home.addListener(new InputListener() {
            // Returning true makes this listener receive the matching touchUp, where the screen
            // switch happens.
            public boolean touchDown(InputEvent event, float x, float y, int pointer,
                                     int button) {
                GameObserver.UIButtonPressed();
                return true;
            }

            public void touchUp(InputEvent ev, float x, float y, int point, int button) {
                ScreenSwitchActionsHandler.levelsScreenSwitchHandler();
            }
        });

        addActor(rootComposite);
    }

    @Override
    public void draw() {
        // Actors are drawn first so the text drawn afterwards lands on top; the batch is begun and
        // ended here because super.draw has already finished its own drawing.
        super.draw();

        GodClass.spriteBatch.begin();
        victoryFont.draw(GodClass.spriteBatch, victory, victoryAnchorX, victoryAnchorY);
        font.draw(GodClass.spriteBatch, time, timeAnchorX, timeAnchorY);
        font.draw(GodClass.spriteBatch, killed, killedAnchorX, killedAnchorY);
        GodClass.spriteBatch.end();
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // The scene loader's entity engine is not driven by the stage, so it needs its own update
        // each frame.
        sceneLoader.getEngine().update(delta);
    }

    @Override
    public void dispose() {
        super.dispose();
        // Releases what initAllResources loaded in the constructor.
        rm.dispose();
    }
}
