/*
 * Sets up a stronger stun projectile: speed 900, 40 damage, a 1.5-second stun and a hit count of
 * 7.
 */
package com.elrolia.game.gameobjects.projectiles;

import com.elrolia.common.Enums;
import com.elrolia.game.helpers.AssetLoader;

public class Projectile2_1 extends Projectile {

    @Override
    protected void setDefaultProperties() {
        projectileId = 21;
        speed = 900;
        damage = 40;
        effect = Enums.Effect.Stun;
        effectDuration = 1.5f;
        // Tower2_1 casts this to an int, giving effectWaitingNumber 7. A fractional value would be
        // truncated.
        effectPower = 7;
        animation = AssetLoader.projectile2Animation;
        impactAnimation = AssetLoader.impact1Animation;
        muzzle = new Muzzle2();
    }

}
