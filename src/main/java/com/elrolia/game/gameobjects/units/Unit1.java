/*
 * Configures one unit type: the constructor runs Unit's constructor, then setDefaultProperties
 * fills the inherited stats, overlay textures, move animation and health-bar textures from
 * AssetLoader's static fields.
 */
package com.elrolia.game.gameobjects.units;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.elrolia.common.Enums;
import com.elrolia.game.helpers.AssetLoader;

import java.util.ArrayList;

public class Unit1 extends Unit {

    public Unit1(){
        super();
        // Runs after super(), so these values replace anything Unit's constructor put in the same
        // fields.
        setDefaultProperties();
    }

    @Override
    public void setDefaultProperties() {
        this.type = Enums.ObjectType.Unit1;
        rewardGold = 1;
        price = 5;
        incomePlus = 1;
        defaultSpeed = 75f;
        maxHealth = 35f;
        power = 8;
        originX = 56f;
        originY = 32f;
        overlayActiveTexture = AssetLoader.unit1Overlay;
        overlayDisabledTexture = AssetLoader.unit1OverlayDisabled;
        // A fresh outer list is built on every call and holds one inner list whose only entry is
        // the move animation.
        unitAnimations = new ArrayList<>();
        ArrayList<Animation> tempAnimationList = new ArrayList<>();
        tempAnimationList.add(AssetLoader.unit1AnimationMove);
        unitAnimations.add(tempAnimationList);
        healthBarFrame = AssetLoader.healthBarFrame;
        healthBarGreen = AssetLoader.healthBarGreen;
        healthBarRed = AssetLoader.healthBarRed;
        isPartial = false;
    }
}
