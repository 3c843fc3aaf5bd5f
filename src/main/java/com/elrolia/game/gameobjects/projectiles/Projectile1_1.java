/*
 * Matches Projectile1 except for id 11 and three times the damage (30). It still has no status
 * effect.
 */
package com.elrolia.game.gameobjects.projectiles;

import com.elrolia.common.Enums;
import com.elrolia.game.helpers.AssetLoader;

public class Projectile1_1 extends Projectile {

    @Override
    protected void setDefaultProperties() {
        projectileId = 11;
        speed = 750;
        damage = 30;
        effect = Enums.Effect.NoEffect;
        effectDuration = 0;
        effectPower = 0;
        animation = AssetLoader.projectile1Animation;
        impactAnimation = AssetLoader.impact1Animation;
        // Each projectile gets its own new muzzle instance rather than a shared one.
        muzzle = new Muzzle1();
    }

}
