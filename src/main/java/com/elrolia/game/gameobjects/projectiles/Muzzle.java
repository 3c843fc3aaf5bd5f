package com.elrolia.game.gameobjects.projectiles;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Muzzle flash of a projectile; subclasses set the animation and its size.
 */
public abstract class Muzzle {

    protected Animation<TextureRegion> muzzleFlashAnimation;
    protected float width, height, originX, originY;

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
