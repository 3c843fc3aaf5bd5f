package com.elrolia.game.helpers;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class CollisionHelper {
    static Rectangle ownerRectangle = new Rectangle();
    static Rectangle targetRectangle = new Rectangle();

    /**
     * Determines whether the bounds of two actors overlap
     *
     * @param owner  actor to check
     * @param target actor to check
     * @return true if the bounds overlap
     */
    public static boolean doesCollide(Actor owner, Actor target) {
        ownerRectangle.set(owner.getX(), owner.getY(), owner.getWidth(), owner.getHeight());
        targetRectangle.set(target.getX(), target.getY(), target.getWidth(), target.getHeight());
        return Intersector.overlaps(ownerRectangle, targetRectangle);
    }

    /**
     * Determines whether a point lies within the bounds of an actor
     *
     * @param owner  actor to be checked
     * @param target point to be checked
     * @return true if the point is inside the actor's bounds
     */
    public static boolean doesCollide(Actor owner, Vector2 target) {
        ownerRectangle.set(owner.getX(), owner.getY(), owner.getWidth(), owner.getHeight());
        return ownerRectangle.contains(target);
    }
}
