/*
 * Sets up a mid-tier tower: price 100, sell price 50, range 245, a 2.3-second recharge, and a
 * Projectile1_1 dealing 30 damage. Its only upgrade is GameObserver.tower12.
 */
package com.elrolia.game.gameobjects.towers;

import com.elrolia.common.Enums;
import com.elrolia.game.GameObserver;
import com.elrolia.game.gameobjects.projectiles.Projectile1_1;
import com.elrolia.game.helpers.AssetLoader;

public class Tower1_1 extends Tower {

    public Tower1_1() {
        setDefaultProperties();
    }

    @Override
    protected void setDefaultProperties() {
        overlayActiveTexture = AssetLoader.towerSelection1_1;
        overlayDisabledTexture = AssetLoader.towerSelection1_1;
        rechargeBarFrame = AssetLoader.rechargeBarFrame;
        rechargeBarYellow = AssetLoader.rechargeBarYellow;

        type = Enums.ObjectType.Tower1_1;
        price = 100;
        sellPrice = 50;
        range = 245;
        projectile = new Projectile1_1();
        rechargeTime = 2.3f;
        // Stores the GameObserver.tower12 reference as it stands when this constructor runs.
        upgradeTowerList.add(GameObserver.tower12);
        skill1Effect = AssetLoader.skill1Effect;

        barrelLength = 63f;

        bodyTexture = AssetLoader.tower1_1;
        // Uses the second base texture, while the body texture stays specific to this type.
        baseTexture = AssetLoader.towerBase2;
        effectWaitingNumber = 1;
    }

}
