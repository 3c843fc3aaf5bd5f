/*
 * Sets up a faster projectile (speed 800, 55 damage) that slows its target, using the third flight
 * animation and Muzzle1.
 */
package com.elrolia.game.gameobjects.projectiles;

import com.elrolia.common.Enums;
import com.elrolia.game.helpers.AssetLoader;

public class Projectile1_2 extends Projectile {

    @Override
    protected void setDefaultProperties() {
        projectileId = 12;
        speed = 800;
        damage = 55;
        effect = Enums.Effect.Slow;
        effectDuration = 3;
        // getEffectString shows this as " (3.0s %20 slow)", with power read as a percentage that
        // lasts effectDuration seconds.
        effectPower = 20;

        animation = AssetLoader.projectile3Animation;
        impactAnimation = AssetLoader.impact1Animation;
        muzzle = new Muzzle1();
    }

}
