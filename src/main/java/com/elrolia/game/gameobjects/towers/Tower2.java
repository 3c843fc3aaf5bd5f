/*
 * Sets up a stun tower: price 35, sell price 17, range 200, a 1.5-second recharge and a
 * Projectile2. Its only upgrade is GameObserver.tower21.
 */
package com.elrolia.game.gameobjects.towers;

import com.elrolia.common.Enums;
import com.elrolia.game.GameObserver;
import com.elrolia.game.gameobjects.projectiles.Projectile2;
import com.elrolia.game.helpers.AssetLoader;

public class Tower2 extends Tower {

    public Tower2() {
        setDefaultProperties();
    }

    @Override
    protected void setDefaultProperties() {
        overlayActiveTexture = AssetLoader.towerSelection2;
        overlayDisabledTexture = AssetLoader.towerSelection2;
        rechargeBarFrame = AssetLoader.rechargeBarFrame;
        rechargeBarYellow = AssetLoader.rechargeBarYellow;

        type = Enums.ObjectType.Tower2;
        price = 35;
        sellPrice = 17;
        range = 200;
        projectile = new Projectile2();
        rechargeTime = 1.5f;
        // Stores the GameObserver.tower21 reference as it stands when this constructor runs.
        upgradeTowerList.add(GameObserver.tower21);
        skill1Effect = AssetLoader.skill1Effect;
        barrelLength = 63f;

        bodyTexture = AssetLoader.tower2;
        baseTexture = AssetLoader.towerBase1;
        // Must come after projectile is assigned, or getEffectPower throws. Projectile2's power 8
        // casts to 8 hits.
        effectWaitingNumber = (int) projectile.getEffectPower();
    }


}
