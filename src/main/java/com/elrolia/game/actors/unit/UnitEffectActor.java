/*
 * Plays a looping animation at a fixed position: act adds up elapsed time and draw picks the key
 * frame for that time, drawn at the frame's own pixel size.
 */
package com.elrolia.game.actors.unit;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class UnitEffectActor extends Actor {
    private float stateTime;

    private Animation<TextureRegion> effectAnimation;

    public UnitEffectActor(float x, float y, Animation<TextureRegion> effectAnimation) {
        stateTime = 0;
        this.effectAnimation = effectAnimation;
        // The size comes from the frame at time zero.
        setBounds(x, y, effectAnimation.getKeyFrame(0).getRegionWidth(), effectAnimation.getKeyFrame(0).getRegionHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(effectAnimation.getKeyFrame(stateTime, true), getX(), getY());
    }

    @Override
    public void act(float delta) {
        // stateTime only grows; the looping lookup in draw wraps it into the animation's length.
        stateTime += delta;

        super.act(delta);
    }
}
