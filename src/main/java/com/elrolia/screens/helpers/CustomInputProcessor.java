/*
 * Handles the back and escape keys as a pause toggle. The first press swaps input to a temporary
 * multiplexer holding only the notification stage and this processor, sets the state to Paused and
 * shows a clickable pause notification. A later press, while backPressed is still set, either
 * zeroes a player's score and restarts, or just consumes the key. The flag is cleared only through
 * setBackPressed. After a win or loss these keys are swallowed with no other effect.
 */
package com.elrolia.screens.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.elrolia.GodClass;
import com.elrolia.common.Enums;
import com.elrolia.game.GameObserver;
import com.elrolia.game.helpers.AssetLoader;

public class CustomInputProcessor implements InputProcessor {
    
    /**
     * Set by the first back press; while true, further presses take the second branch instead of
     * pausing again.
     */
    private boolean backPressed;
    private Stage notificationStage;
    
    public CustomInputProcessor(Stage notificationStage) {
        this.notificationStage = notificationStage;
    }

    public void setBackPressed(boolean backPressed) {
        this.backPressed = backPressed;
    }

    @Override
    public boolean keyDown(int keycode) {
        boolean handled = false;
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
            if (GameObserver.getGameState() != Enums.GameState.EndedWin && GameObserver.getGameState() != Enums.GameState.EndedLost) {
                if (backPressed) {
                    // Back pressed again while the game is minimized
                    if (GameObserver.getPlayer(true).getScore() != 0 && GameObserver.getPlayer(false).getScore() != 0) {
                        GodClass.getPlayerManager().getPlayer(true).setScore(0);
                        GameObserver.gameManager.setGameState(Enums.GameState.Started);
                        handled = true;
                        GameObserver.gameManager.clearNotificationStage();
                    } else {
                        handled = true;
                    }
                } else {
                    // First back press minimizes and pauses the game
                    backPressed = true;
                    gameMinimized();
                    GameObserver.gameManager.setGameState(Enums.GameState.Paused);
                    GameObserver.gameManager.setClickableNotification("Game Paused", AssetLoader.white164, 0);
                    handled = true;
                }
            } else {
                handled = true;
            }
        }

        // False for any other key, so a multiplexer passes it on to later processors.
        return handled;
    }

    public void gameMinimized() {
        InputMultiplexer imTemp = new InputMultiplexer();
        // Only the notification stage and the back press listener receive input while minimized
        imTemp.addProcessor(notificationStage);
        imTemp.addProcessor(this);
        Gdx.input.setInputProcessor(imTemp);
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        // Unlike the other events, drags are reported as handled, so processors after this one in
        // a multiplexer never receive them.
        return true;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
