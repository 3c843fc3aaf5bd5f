/*
 * Sets up a fire projectile with speed 550 and 100 damage that burns with power 50 for 2 seconds.
 */
package com.elrolia.game.gameobjects.projectiles;

import com.elrolia.common.Enums;
import com.elrolia.game.helpers.AssetLoader;

public class Projectile3_1 extends Projectile {

    @Override
    protected void setDefaultProperties() {
        projectileId = 31;
        speed = 550;
        damage = 100;
        effect = Enums.Effect.Fire;
        effectDuration = 2;
        // getEffectString multiplies power by duration: 50 × 2 gives " (100.0 dmg over 2.0s)".
        effectPower = 50;
        animation = AssetLoader.projectile4Animation;
        impactAnimation = AssetLoader.impact2Animation;
        muzzle = new Muzzle2();
    }

}
