/*
 * Configures another concrete tower variant, filling the inherited Tower fields with fixed
 * textures, costs, range, recharge time and projectile on construction.
 */
package com.elrolia.game.gameobjects.towers;

import com.elrolia.common.Enums;
import com.elrolia.game.gameobjects.projectiles.Projectile3_2;
import com.elrolia.game.helpers.AssetLoader;

public class Tower3_2 extends Tower {

    public Tower3_2(){
        setDefaultProperties();
    }

    @Override
    protected void setDefaultProperties() {
        overlayActiveTexture = AssetLoader.towerSelection3_2;
        overlayDisabledTexture = AssetLoader.towerSelection3_2;
        rechargeBarFrame = AssetLoader.rechargeBarFrame;
        rechargeBarYellow = AssetLoader.rechargeBarYellow;
        this.type = Enums.ObjectType.Tower3_2;
        price = 1450;
        // Selling returns half the purchase price: 725 of 1450.
        sellPrice = 725;
        range = 250;
        projectile = new Projectile3_2();
        // Recharge is shorter than Tower3_1's 2, and range is longer at 250 against 225.
        rechargeTime = 1.6f;
        skill1Effect = AssetLoader.skill1Effect;
        barrelLength = 57f;
        bodyTexture = AssetLoader.tower3_2;
        baseTexture = AssetLoader.towerBase3;
        effectWaitingNumber = 1;
    }
}
