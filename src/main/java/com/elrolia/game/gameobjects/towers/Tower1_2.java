/*
 * Sets up a top-tier tower: price 500, sell price 250, range 250, a 2.5-second recharge, and a
 * slowing Projectile1_2. It adds no upgrades, so its list stays empty.
 */
package com.elrolia.game.gameobjects.towers;

import com.elrolia.common.Enums;
import com.elrolia.game.gameobjects.projectiles.Projectile1_2;
import com.elrolia.game.helpers.AssetLoader;

public class Tower1_2 extends Tower {

    public Tower1_2() {
        setDefaultProperties();
    }

    @Override
    protected void setDefaultProperties() {
        overlayActiveTexture = AssetLoader.towerSelection1_2;
        overlayDisabledTexture = AssetLoader.towerSelection1_2;
        rechargeBarFrame = AssetLoader.rechargeBarFrame;
        rechargeBarYellow = AssetLoader.rechargeBarYellow;

        type = Enums.ObjectType.Tower1_2;
        price = 500;
        sellPrice = 250;
        range = 250;
        projectile = new Projectile1_2();
        rechargeTime = 2.5f;
        skill1Effect = AssetLoader.skill1Effect;

        barrelLength = 63f;

        bodyTexture = AssetLoader.tower1_2;
        baseTexture = AssetLoader.towerBase3;
        // Set to 1 because this projectile slows rather than stuns.
        effectWaitingNumber = 1;
    }

}
