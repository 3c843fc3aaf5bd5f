/*
 * Sets up the fastest fire projectile: speed 1000, 175 damage, burn power 100 over 3 seconds, and
 * the fifth flight animation.
 */
package com.elrolia.game.gameobjects.projectiles;

import com.elrolia.common.Enums;
import com.elrolia.game.helpers.AssetLoader;

public class Projectile3_2 extends Projectile {

    @Override
    protected void setDefaultProperties() {
        projectileId = 32;
        speed = 1000;
        damage = 175;
        effect = Enums.Effect.Fire;
        effectDuration = 3;
        // Labelled by getEffectString as 100 × 3, which gives " (300.0 dmg over 3.0s)".
        effectPower = 100;
        animation = AssetLoader.projectile5Animation;
        impactAnimation = AssetLoader.impact2Animation;
        muzzle = new Muzzle2();
    }

}
