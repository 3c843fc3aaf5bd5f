/*
 * Minimal action holding a target actor; the default act reports completion immediately.
 */
package com.elrolia.game.actions;

import com.badlogic.gdx.scenes.scene2d.Actor;

public abstract class CustomAction {

    public Actor target;

    public boolean act(float delta) {
        return true;
    }

    public Actor getTarget() {
        return target;
    }
}
