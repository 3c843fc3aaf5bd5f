/*
 * Steers a unit in a straight line toward a point: on the first frame it fixes a heading from the
 * actor's centre to the point, then moves along it each frame until the actor collides with the
 * point, when it advances the unit's road index and finishes.
 */
package com.elrolia.game.actions;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.elrolia.game.actors.unit.UnitGroup;
import com.elrolia.game.helpers.CollisionHelper;

public class MoveToPositionAction extends Action {
    Vector2 targetPosition;

    float sinAngle;
    float cosAngle;
    float angle;

    boolean isInitialized = false;

    public MoveToPositionAction(Vector2 targetPosition) {
        this.targetPosition = targetPosition;
    }

    @Override
    public boolean act(float delta) {
        if (!isInitialized) {
            // Measured from the actor's centre, not its corner; e.g. a target straight above the
            // centre gives pi/2, so cos is 0 and sin is 1.
            angle = (float) Math.atan2((targetPosition.y - (actor.getY() + actor.getHeight() / 2)),
                    (targetPosition.x - (actor.getX() + actor.getWidth() / 2)));

            cosAngle = (float) Math.cos(angle);
            sinAngle = (float) Math.sin(angle);

            ((UnitGroup) actor).setAngle(angle);

            // The heading is computed only once, so a target vector changed later is not followed.
            isInitialized = true;
        }


        ((UnitGroup) actor).moveActor(delta, cosAngle, sinAngle);

        if (CollisionHelper.doesCollide(actor, targetPosition)) {
            ((UnitGroup) actor).increaseRoadIndex();
            return true;
        }

        return false;
    }
}
