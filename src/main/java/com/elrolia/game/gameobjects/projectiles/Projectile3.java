/*
 * Sets up a slow projectile (speed 500, 30 damage) with no status effect, using the fourth flight
 * animation, the second impact animation and Muzzle2.
 */
package com.elrolia.game.gameobjects.projectiles;

import com.elrolia.common.Enums;
import com.elrolia.game.helpers.AssetLoader;

public class Projectile3 extends Projectile {

    @Override
    protected void setDefaultProperties() {
        projectileId = 3;
        speed = 500;
        damage = 30;
        effect = Enums.Effect.NoEffect;
        // With NoEffect set, getEffectString adds no suffix, so these two values do not appear in
        // its label.
        effectDuration = 2;
        effectPower = 50;
        animation = AssetLoader.projectile4Animation;
        impactAnimation = AssetLoader.impact2Animation;
        muzzle = new Muzzle2();
    }
}
