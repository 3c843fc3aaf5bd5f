/*
 * Sets up a stun projectile with speed 1000, 100 damage and a 1.5-second stun. Its hit count, 5,
 * is the lowest of the stun projectiles here.
 */
package com.elrolia.game.gameobjects.projectiles;

import com.elrolia.common.Enums;
import com.elrolia.game.helpers.AssetLoader;

public class Projectile2_2 extends Projectile {

    @Override
    protected void setDefaultProperties() {
        projectileId = 22;
        speed = 1000;
        damage = 100;
        effect = Enums.Effect.Stun;
        effectDuration = 1.5f;
        // Tower2_2 reads this as effectWaitingNumber 5, and getEffectString shows " (1.5s stun
        // every 5hit)".
        effectPower = 5;
        animation = AssetLoader.projectile2Animation;
        impactAnimation = AssetLoader.impact1Animation;
        muzzle = new Muzzle2();
    }

}
