/*
 * Base for timed status effects on a unit; subclasses set the effect kind and target, and act
 * counts the remaining duration down.
 */
package com.elrolia.game.actions;

import com.elrolia.common.Enums;

public abstract class AfterDamageAction extends CustomAction {
    float duration;
    Enums.Effect effect;

    public AfterDamageAction(float duration) {
        this.duration = duration;
    }

    public abstract void start();

    @Override
    public boolean act(float delta) {
        // The effect ends once the remaining time reaches zero or below.
        duration -= delta;
        return duration <= 0;
    }

    public Enums.Effect getEffect() {
        return effect;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }
}
