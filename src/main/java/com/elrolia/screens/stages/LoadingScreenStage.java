/*
 * Shows a splash scene whose loading bar grows while the shared asset manager loads, then runs
 * startup work across several frames before switching to the main menu. The constructor builds the
 * scene and picks the bar entity. Then act, called each frame, polls loading, widens the bar and
 * advances a step counter so each manager or handler is created on its own frame.
 */
package com.elrolia.screens.stages;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.elrolia.GodClass;
import com.elrolia.game.helpers.AssetLoader;
import com.elrolia.handlers.ScreenSwitchActionsHandler;
import com.elrolia.screens.MainMenuScreen;
import com.elrolia.screens.helpers.CustomResourceManager;
import com.uwsoft.editor.renderer.SceneLoader;
import com.uwsoft.editor.renderer.components.DimensionsComponent;
import com.uwsoft.editor.renderer.components.NodeComponent;
import com.uwsoft.editor.renderer.data.CompositeItemVO;
import com.uwsoft.editor.renderer.resources.ResourceManager;
import com.uwsoft.editor.renderer.scene2d.CompositeActor;

public class LoadingScreenStage extends Stage {

    static final String TAG = "LoadingScreenStage";

    private final SceneLoader sceneLoader;

    private final float loadingBarBaseWidth;

    private final Entity loadingBar;

    private boolean assetsDone = false;
    private int step = 0;

    public LoadingScreenStage(Viewport viewport) {
        ResourceManager rm = new CustomResourceManager("overlap2d/splash/");
        rm.initAllResources();
        setViewport(viewport);

        sceneLoader = new SceneLoader(rm);
        sceneLoader.loadScene("MainScene", viewport);

        loadingBarBaseWidth = 723f;

        CompositeActor rootComposite = new CompositeActor(new CompositeItemVO(sceneLoader.getSceneVO().composite), rm);

        // The scene root's second child is used as the bar, so the root needs at least two
        // children.
        loadingBar = sceneLoader.getRoot().getComponent(NodeComponent.class).children.get(1);

        addActor(rootComposite);

    }

    /**
     * Left empty, so Stage.draw does not render the actors; the engine update in act drives the
     * scene.
     */
    @Override
    public void draw() {
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if (!GodClass.assets.update()) {
            // While loading, the bar tops out at 60% of its base width: progress 0.5 gives 0.5 *
            // 723 * 0.6 = 216.9.
            loadingBar.getComponent(DimensionsComponent.class).width = GodClass.assets.getProgress() * loadingBarBaseWidth * 0.6f;
        } else {
            // assetsDone makes asset and font setup run once, on the first frame that loading
            // reports done.
            if(!assetsDone) {
                AssetLoader.setAssets();
                assetsDone = true;
                AssetLoader.setFonts();
            }
            // With loading done the progress is 1, so steps 0 to 2 set widths 506.1, 578.4 and
            // 650.7, and step 4 sets the full 723.
            if (step == 0) {
                GodClass.createManagers();
                loadingBar.getComponent(DimensionsComponent.class).width = GodClass.assets.getProgress() * loadingBarBaseWidth * 0.7f;
                step++;
            } else if (step == 1) {
                GodClass.createSoundHandler();
                loadingBar.getComponent(DimensionsComponent.class).width = GodClass.assets.getProgress() * loadingBarBaseWidth * 0.8f;
                step++;
            } else if (step == 2) {
                GodClass.createAchievementHandler();
                loadingBar.getComponent(DimensionsComponent.class).width = GodClass.assets.getProgress() * loadingBarBaseWidth * 0.9f;
                step++;
            } else if (step == 3) {
                GodClass.createStatisticHandler();
                step++;
            } else if (step == 4) {
                // step stays at 4, so this check stops the settings load and the switch from
                // repeating once the main menu is active.
                if (!(GodClass.activeScreen() instanceof MainMenuScreen)) {
                    GodClass.loadSettings();
                    loadingBar.getComponent(DimensionsComponent.class).width = GodClass.assets.getProgress() * loadingBarBaseWidth;
                    ScreenSwitchActionsHandler.mainMenuScreenSwitchHandler(false);
                }
            }
        }
        sceneLoader.getEngine().update(delta);
    }

}
