/*
 * A 128x128 actor that steps the shared Configuration.speedMultiplier on each touch and draws the
 * wind texture that matches the current multiplier.
 */
package com.elrolia.game.actors.overlay;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.elrolia.game.GameObserver;
import com.elrolia.game.helpers.AssetLoader;
import com.elrolia.utils.Configuration;

/**
 * Steps the game speed 1x, 2x, 3x, 4x and back to 1x on every touch.
 */
public class FastForwardButton extends Actor {

    private final TextureRegion[] speedTextures = {AssetLoader.wind1x, AssetLoader.wind2x, AssetLoader.wind3x, AssetLoader.wind4x};

    public FastForwardButton(float x, float y) {
        setBounds(x, y, 128, 128);

        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Maps 1 to 2, 2 to 3, 3 to 4 and 4 to 1, since 4 % 4 is 0; returning true claims
                // the touch for this listener.
                Configuration.speedMultiplier = Configuration.speedMultiplier % 4 + 1;
                GameObserver.UIButtonPressed();
                return true;
            }
        });
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // A multiplier of 1 to 4 picks index 0 to 3, so the value must stay in that range, as the
        // touch cycle and reinitializeConfigurations() keep it.
        batch.draw(speedTextures[(int) Configuration.speedMultiplier - 1], getX(), getY(), getWidth(), getHeight());
    }
}
