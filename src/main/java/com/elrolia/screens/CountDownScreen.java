/*
 * Shows a countdown before a match, driven by the SinglePlayerGameManager's state. While the state
 * is Starting, countDown lowers the counter once per second until it hits zero, then calls
 * setGameStarted. The screen then shows "GO!" for about a second before switching to the game
 * screen chosen by GameObserver.gameType. Multiplayer games also show both players' names, scores
 * and win counts, and touch input is switched off while this screen is up.
 */
package com.elrolia.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.elrolia.GodClass;
import com.elrolia.common.Enums;
import com.elrolia.game.GameObserver;
import com.elrolia.game.helpers.AssetLoader;
import com.elrolia.game.managers.SinglePlayerGameManager;
import com.elrolia.handlers.ScreenSwitchActionsHandler;
import com.elrolia.utils.Configuration;

public class CountDownScreen extends AbstractBaseScreen {
    private final SinglePlayerGameManager manager;
    private BitmapFont font;

    private String message;
    /**
     * Seconds left to show; it is reset to 1 to time how long "GO!" stays up.
     */
    private float countTime = Configuration.countTime;
    private float elapsedTime = 0;
    /**
     * Time of the last tick, so the first tick comes once elapsed time passes 1.01 s.
     */
    private float lastTime = 0.01f;

    public CountDownScreen(final SinglePlayerGameManager manager) {
        this.manager = manager;
        font = AssetLoader.white96;
        Gdx.input.setInputProcessor(null);
    }

    @Override
    public void show() {
        GodClass.soundHandler.muteIdleMenuSound();
    }

    @Override
    public void render(float delta) {

        if (manager.getGameState() == Enums.GameState.Starting) {
            // %.0f rounds to a whole number, e.g. 3 gives "Starting in 3 ...".
            message = String.format("Starting in %.0f ...", countTime);
            countDown(delta);
        } else if (manager.getGameState() == Enums.GameState.Started) {
            message = "GO!";
            // After setGameStarted, countTime is 1 and drops by delta each frame, so the switch
            // comes about a second after "GO!" appears. HowTo pauses the manager before switching.
            // Any other game type stays on this screen.
            if(countTime <= 0){
                switch (GameObserver.gameType){
                    case Single:
                        ScreenSwitchActionsHandler.singlePlayerGameScreenSwitchHandler();
                        break;
                    case HowTo:
                        manager.setGameState(Enums.GameState.Paused);
                        ScreenSwitchActionsHandler.singlePlayerGameScreenSwitchHandler();
                        break;
                    case Multi:
                        ScreenSwitchActionsHandler.multiPlayerGameScreenSwitchHandler();
                        break;
                }
            }
            countTime -= delta;
        }

        GodClass.spriteBatch.begin();
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        font.draw(GodClass.spriteBatch, message, Configuration.WORLD_WIDTH / 5, Configuration.WORLD_HEIGHT / 5);

        if(GameObserver.gameType == Enums.GameType.Multi){
            font.draw(GodClass.spriteBatch, "Name:"+GameObserver.getPlayer(true).getDisplayName(), Gdx.graphics.getWidth() / 5 , Gdx.graphics.getHeight() - 200);
            font.draw(GodClass.spriteBatch, "Score:"+GameObserver.getPlayer(true).getGlobalScore(), Gdx.graphics.getWidth() / 5 , Gdx.graphics.getHeight() - 400);
            font.draw(GodClass.spriteBatch, "Total Win:"+ GameObserver.getPlayer(true).getWinCount(), Gdx.graphics.getWidth() / 5 , Gdx.graphics.getHeight() - 600);

            font.draw(GodClass.spriteBatch, "Name:"+GameObserver.getPlayer(false).getDisplayName(), Gdx.graphics.getWidth() / 2 , Gdx.graphics.getHeight() - 400);
            font.draw(GodClass.spriteBatch, "Score:"+GameObserver.getPlayer(false).getGlobalScore(), Gdx.graphics.getWidth() / 2 , Gdx.graphics.getHeight() - 600);
            font.draw(GodClass.spriteBatch, "Total Win:"+GameObserver.getPlayer(false).getWinCount(), Gdx.graphics.getWidth() / 2 , Gdx.graphics.getHeight() - 800);
        }

        GodClass.spriteBatch.end();
    }

    public void countDown(float delta) {
        // Ticks once more than a second has passed since the last tick. With countTime 3, ticks at
        // about 1.01, 2.02 and 3.03 s reach 0, which starts the game and sets countTime to 1.
        elapsedTime += delta;
        if (elapsedTime > lastTime + 1f) {
            if(manager.getGameState() == Enums.GameState.Starting){
                countTime--;
                if (countTime == 0) {
                    manager.setGameStarted();
                    countTime = 1f;
                }
            }
            lastTime = elapsedTime;
        }
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
        // Disposal runs immediately here, and dispose only calls the base no-op.
        dispose();
    }

    @Override
    public void dispose() {
        super.dispose();
    }
}
