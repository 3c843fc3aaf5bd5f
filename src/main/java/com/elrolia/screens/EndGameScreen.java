/*
 * Shows end-of-match results over the last captured game frame. It turns the frame into a texture,
 * formats the total play time as HH:MM:SS and passes both to EndGameStage along with the enemy
 * kill count. The stage receives input, and ads are shown when the screen appears. On hide, the
 * stage and texture are released after the current frame.
 */
package com.elrolia.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.elrolia.GodClass;
import com.elrolia.game.GameObserver;
import com.elrolia.screens.helpers.CustomViewport;
import com.elrolia.screens.stages.EndGameStage;

public class EndGameScreen extends AbstractBaseScreen {

    private final TextureRegion lastFrame;

    public EndGameScreen(Pixmap frame) {

        // The Texture is built from the pixmap's pixels, and the pixmap is then disposed, so the
        // caller must not use it afterwards.
        lastFrame =  new TextureRegion(new Texture(frame));
        frame.dispose();

        // Total time is treated as seconds, e.g. 3725 gives 1 h, 2 min and 5 s, shown as
        // "01:02:05".
        int hours = (int) (GodClass.statisticHandler.getTotalTime() / 3600);
        int min = (int) ((GodClass.statisticHandler.getTotalTime() % 3600) / 60);
        int sec = (int) (GodClass.statisticHandler.getTotalTime() % 60);
        int enemyKilled = GameObserver.gameManager.getTotalEnemyKilled();

        String totalTime = "";

        totalTime += String.format("%02d", hours) + ":";
        totalTime += String.format("%02d", min) + ":";
        totalTime += String.format("%02d", sec);

        mainStage = new EndGameStage(new CustomViewport(Gdx.graphics.getWidth(),
                Gdx.graphics.getHeight()), totalTime, enemyKilled, lastFrame);

        Gdx.input.setInputProcessor(mainStage);

    }

    @Override
    public void show() {
        GodClass.actionResolver.showAds(true);
    }

    @Override
    public void render(float delta) {
        mainStage.act(delta);
        mainStage.getViewport().apply();
        mainStage.draw();
    }

    @Override
    public void resize(int width, int height) {
        mainStage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
        super.hide();
        // Deferred so the stage is not disposed while it may still be drawing this frame.
        disposeAfterFrame();
    }

    @Override
    public void dispose() {
        super.dispose();
        mainStage.dispose();
        // The texture was created by this screen, so it is released here along with the stage.
        lastFrame.getTexture().dispose();
    }

}
