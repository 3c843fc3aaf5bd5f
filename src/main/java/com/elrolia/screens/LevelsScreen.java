/*
 * Shows the levels stage in a 1920x1080 FitViewport. show() routes input to the stage, each render
 * advances and then draws it, resize recentres the camera, and hide() passes the screen to
 * disposeAfterFrame.
 */
package com.elrolia.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.elrolia.screens.stages.LevelsStage;
import com.elrolia.utils.Configuration;

public class LevelsScreen extends AbstractBaseScreen {

    private final String TAG = getClass().getSimpleName();

    public LevelsScreen() {
        mainStage = new LevelsStage(new FitViewport(Configuration.WORLD_WIDTH, Configuration.WORLD_HEIGHT));
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(mainStage);
    }

    @Override
    public void render(float delta) {
        mainStage.act(delta);
        // apply() sets the GL viewport to the fitted area before drawing.
        mainStage.getViewport().apply();
        mainStage.draw();
    }

    @Override
    public void resize(int width, int height) {
        mainStage.getViewport().update(width, height, true);
    }

    @Override
    public void hide() {
        disposeAfterFrame();
    }

    @Override
    public void dispose() {
        mainStage.dispose();
    }
}
