/*
 * Sets up the entry tower: price 17, sell price 8, range 200, a 1.3-second recharge and a
 * Projectile1. Its only upgrade is GameObserver.tower11.
 */
package com.elrolia.game.gameobjects.towers;

import com.elrolia.common.Enums;
import com.elrolia.game.GameObserver;
import com.elrolia.game.gameobjects.projectiles.Projectile1;
import com.elrolia.game.helpers.AssetLoader;

public class Tower1 extends Tower {

    public Tower1() {
        setDefaultProperties();
    }

    @Override
    protected void setDefaultProperties() {
        overlayActiveTexture = AssetLoader.towerSelection1;
        overlayDisabledTexture = AssetLoader.towerSelection1;
        rechargeBarFrame = AssetLoader.rechargeBarFrame;
        rechargeBarYellow = AssetLoader.rechargeBarYellow;

        type = Enums.ObjectType.Tower1;
        bodyTexture = AssetLoader.tower1;
        baseTexture = AssetLoader.towerBase1;
        skill1Effect = AssetLoader.skill1Effect;

        bodyTextureX = 0f;
        bodyTextureY = 0f;

        barrelLength = 63f;

        price = 17;
        sellPrice = 8;
        range = 200;
        // Each tower builds its own Projectile1, so setDamage on one tower's projectile leaves the
        // other towers unchanged.
        projectile = new Projectile1();
        rechargeTime = 1.3f;

        // Stores whatever GameObserver.tower11 references when this constructor runs. Every Tower1
        // shares that one instance.
        upgradeTowerList.add(GameObserver.tower11);
        // 1 here because this tower's projectile has no stun.
        effectWaitingNumber = 1;
    }

}
