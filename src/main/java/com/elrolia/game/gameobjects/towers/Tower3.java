/*
 * Sets up a tower with price 50, sell price 25, range 200, a 1.5-second recharge and a
 * Projectile3. Its only upgrade is GameObserver.tower31.
 */
package com.elrolia.game.gameobjects.towers;

import com.elrolia.common.Enums;
import com.elrolia.game.GameObserver;
import com.elrolia.game.gameobjects.projectiles.Projectile3;
import com.elrolia.game.helpers.AssetLoader;

public class Tower3 extends Tower {

    public Tower3() {
        setDefaultProperties();
    }

    @Override
    protected void setDefaultProperties() {
        overlayActiveTexture = AssetLoader.towerSelection3;
        overlayDisabledTexture = AssetLoader.towerSelection3;
        rechargeBarFrame = AssetLoader.rechargeBarFrame;
        rechargeBarYellow = AssetLoader.rechargeBarYellow;

        type = Enums.ObjectType.Tower3;
        price = 50;
        sellPrice = 25;
        range = 200;
        projectile = new Projectile3();
        rechargeTime = 1.5f;
        upgradeTowerList.add(GameObserver.tower31);
        skill1Effect = AssetLoader.skill1Effect;

        // Shorter than the 63 used by the other towers here.
        barrelLength = 57f;

        bodyTexture = AssetLoader.tower3;
        baseTexture = AssetLoader.towerBase1;
        // Set directly to 1 rather than read from the projectile's effect power.
        effectWaitingNumber = 1;
    }

}
