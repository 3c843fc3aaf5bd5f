/*
 * Sets up the mid-tier stun tower: price 140, sell price 70, range 225, a 2.1-second recharge and
 * a Projectile2_1. Its only upgrade is GameObserver.tower22.
 */
package com.elrolia.game.gameobjects.towers;

import com.elrolia.common.Enums;
import com.elrolia.game.GameObserver;
import com.elrolia.game.gameobjects.projectiles.Projectile2_1;
import com.elrolia.game.helpers.AssetLoader;

public class Tower2_1 extends Tower {

    public Tower2_1() {
        setDefaultProperties();
    }

    @Override
    protected void setDefaultProperties() {
        overlayActiveTexture = AssetLoader.towerSelection2_1;
        overlayDisabledTexture = AssetLoader.towerSelection2_1;
        rechargeBarFrame = AssetLoader.rechargeBarFrame;
        rechargeBarYellow = AssetLoader.rechargeBarYellow;

        type = Enums.ObjectType.Tower2_1;
        price = 140;
        sellPrice = 70;
        range = 225;
        projectile = new Projectile2_1();
        rechargeTime = 2.1f;

        // Stores the GameObserver.tower22 reference as it stands when this constructor runs.
        upgradeTowerList.add(GameObserver.tower22);
        skill1Effect = AssetLoader.skill1Effect;
        barrelLength = 63f;

        bodyTexture = AssetLoader.tower2_1;
        baseTexture = AssetLoader.towerBase2;
        // Depends on projectile already being set above. Its power 7 casts to 7.
        effectWaitingNumber = (int) projectile.getEffectPower();
    }

}
