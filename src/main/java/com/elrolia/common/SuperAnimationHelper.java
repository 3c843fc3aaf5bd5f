package com.elrolia.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

/**
 * Plays an animation once: start() it, update() it and draw getKeyFrame() while it is playing.
 */
public class SuperAnimationHelper {

    private final Animation<TextureRegion> animation;
    private float stateTime;
    private boolean playing, finished;
    // Offsets of the drawn frame from its target, chosen on start()
    public float randomX, randomY;

    public SuperAnimationHelper(Animation<TextureRegion> animation) {
        this.animation = animation;
    }

    public void start() {
        stateTime = 0;
        // Without an animation there is nothing to play
        playing = animation != null;
        finished = !playing;
        randomX = MathUtils.random(32f);
        randomY = MathUtils.random(32f);
    }

    public void update() {
        update(Gdx.graphics.getDeltaTime());
    }

    public void update(float delta) {
        if (!playing) return;
        stateTime += delta;
        if (animation.isAnimationFinished(stateTime)) {
            playing = false;
            finished = true;
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isFinished() {
        return finished;
    }

    public TextureRegion getKeyFrame() {
        return animation.getKeyFrame(stateTime);
    }
}
