/*
 * Draws a 128-by-128 toggle button that switches between two textures. Each accepted touch tells
 * GameObserver to switch the opponent view, passing the opposite of the manager's local-player
 * selection.
 */
package com.elrolia.game.actors.overlay;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.elrolia.common.Enums;
import com.elrolia.game.GameObserver;
import com.elrolia.game.helpers.AssetLoader;
import com.elrolia.game.managers.SinglePlayerGameManager;

public class OpponentWindowButton extends Actor {

    boolean isActive = false;

    TextureRegion textureRegion = AssetLoader.overlayEnemyViewButton;

    final SinglePlayerGameManager manager;

    public OpponentWindowButton(float x, float y, SinglePlayerGameManager manager) {
        this.manager = manager;
        setPosition(x, y);
        setBounds(getX(), getY(), 128, 128);

        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(GameObserver.gameType == Enums.GameType.HowTo){
                    // In the tutorial a touch counts only at steps 4 and 5, and it advances the
                    // step. Returning false at other steps leaves the touch unhandled and the
                    // button unchanged.
                    if (GameObserver.gameManager.tutorialSteps != 4 && GameObserver.gameManager.tutorialSteps != 5) return false;
                    GameObserver.gameManager.tutorialSteps++;
                }
                // isActive flips on every accepted touch, on its own. It does not depend on the
                // flag passed below, which comes from the manager's current selection.
                isActive = !isActive;
                GameObserver.opponentWindowButtonClicked(!manager.isLocalPlayerSelected());
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

            }
        });
    }

    public void draw(Batch batch, float parentAlpha) {
        if (isActive) batch.draw(AssetLoader.overlayEnemyViewButtonActive, getX(), getY(), getWidth(), getHeight());
        else batch.draw(textureRegion, getX(), getY(), getWidth(), getHeight());

    }

}
