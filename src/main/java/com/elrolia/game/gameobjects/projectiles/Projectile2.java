/*
 * Sets up a stunning projectile: speed 600, 15 damage, a one-second stun, the second flight
 * animation and Muzzle2.
 */
package com.elrolia.game.gameobjects.projectiles;

import com.elrolia.common.Enums;
import com.elrolia.game.helpers.AssetLoader;

public class Projectile2 extends Projectile {

    @Override
    protected void setDefaultProperties() {
        projectileId = 2;
        speed = 600;
        damage = 15;
        effect = Enums.Effect.Stun;
        effectDuration = 1;
        // Read as a hit count. getEffectString shows " (1.0s stun every 8hit)", and Tower2 casts
        // it into effectWaitingNumber 8.
        effectPower = 8;
        animation = AssetLoader.projectile2Animation;
        impactAnimation = AssetLoader.impact1Animation;
        muzzle = new Muzzle2();
    }

}
