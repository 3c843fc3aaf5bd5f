/*
 * Configures one concrete tower variant: on construction it fills the inherited Tower fields with
 * fixed textures, costs, range, recharge time, projectile and one upgrade option.
 */
package com.elrolia.game.gameobjects.towers;

import com.elrolia.common.Enums;
import com.elrolia.game.GameObserver;
import com.elrolia.game.gameobjects.projectiles.Projectile3_1;
import com.elrolia.game.helpers.AssetLoader;

public class Tower3_1 extends Tower {

    /**
     * Each new instance gets its own Projectile3_1 because setDefaultProperties builds a fresh one
     * on every call.
     */
    public Tower3_1(){
        setDefaultProperties();
    }

    @Override
    protected void setDefaultProperties() {
        overlayActiveTexture = AssetLoader.towerSelection3_1;
        overlayDisabledTexture = AssetLoader.towerSelection3_1;
        rechargeBarFrame = AssetLoader.rechargeBarFrame;
        rechargeBarYellow = AssetLoader.rechargeBarYellow;
        this.type = Enums.ObjectType.Tower3_1;
        price = 200;
        // Selling returns half the purchase price: 100 of 200.
        sellPrice = 100;
        range = 225;
        projectile = new Projectile3_1();
        rechargeTime = 2f;
        // GameObserver.tower32 is read here at construction, so it must already be set or the list
        // receives null.
        upgradeTowerList.add(GameObserver.tower32);
        skill1Effect = AssetLoader.skill1Effect;
        barrelLength = 56f;
        bodyTexture = AssetLoader.tower3_1;
        baseTexture = AssetLoader.towerBase2;
        effectWaitingNumber = 1;
    }
}
