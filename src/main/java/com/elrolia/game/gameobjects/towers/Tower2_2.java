/*
 * Sets up the top stun tower: price 900, sell price 450, range 250, a 2.5-second recharge and a
 * Projectile2_2. It adds no upgrades, so its list stays empty.
 */
package com.elrolia.game.gameobjects.towers;

import com.elrolia.common.Enums;
import com.elrolia.game.gameobjects.projectiles.Projectile2_2;
import com.elrolia.game.helpers.AssetLoader;

public class Tower2_2 extends Tower {

    public Tower2_2() {
        setDefaultProperties();
    }

    @Override
    protected void setDefaultProperties() {
        overlayActiveTexture = AssetLoader.towerSelection2_2;
        overlayDisabledTexture = AssetLoader.towerSelection2_2;
        rechargeBarFrame = AssetLoader.rechargeBarFrame;
        rechargeBarYellow = AssetLoader.rechargeBarYellow;

        type = Enums.ObjectType.Tower2_2;
        price = 900;
        sellPrice = 450;
        range = 250;
        projectile = new Projectile2_2();
        rechargeTime = 2.5f;
        skill1Effect = AssetLoader.skill1Effect;
        barrelLength = 63f;

        bodyTexture = AssetLoader.tower2_2;
        baseTexture = AssetLoader.towerBase3;
        // Read after projectile is assigned. Projectile2_2's power 5 gives 5.
        effectWaitingNumber = (int) projectile.getEffectPower();
    }

}
