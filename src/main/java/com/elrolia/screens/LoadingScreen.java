package com.elrolia.screens;

import com.badlogic.gdx.utils.viewport.FitViewport;
import com.elrolia.screens.stages.LoadingScreenStage;
import com.elrolia.utils.Configuration;

/**
 * Splash screen: its stage loads the assets and creates the game's managers, then opens the main menu.
 */
public class LoadingScreen extends AbstractBaseScreen {

    private final String TAG = getClass().getSimpleName();

    public LoadingScreen() {
        mainStage = new LoadingScreenStage(new FitViewport(Configuration.WORLD_WIDTH, Configuration.WORLD_HEIGHT));
    }

    @Override
    public void render(float delta) {
        mainStage.act(delta);
        mainStage.draw();
    }

    @Override
    public void resize(int width, int height) {
        mainStage.getViewport().update(width, height, true);
    }
}
