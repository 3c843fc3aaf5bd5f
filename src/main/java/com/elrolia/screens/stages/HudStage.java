package com.elrolia.screens.stages;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Stage of the HUD, drawn with its own batch: a touched HUD actor dims the batch, and it comes back after a while.
 */
public class HudStage extends Stage {

    private static final float DIM_DURATION = 2f;

    public SpriteBatch batcher;
    // Seconds the HUD has been dimmed
    public float elapsedTime = 0;

    public HudStage(Viewport viewport) {
        super(viewport);
        batcher = (SpriteBatch) getBatch();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        Color color = batcher.getColor();
        if (color.a == 1f) {
            elapsedTime = 0;
        } else if ((elapsedTime += delta) > DIM_DURATION) {
            batcher.setColor(color.r, color.g, color.b, 1f);
        }
    }
}
