/*
 * Configures the Unit2 type: after Unit's constructor runs, setDefaultProperties writes its fixed
 * stats and copies overlay, animation and health-bar references from AssetLoader's static fields.
 */
package com.elrolia.game.gameobjects.units;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.elrolia.common.Enums;
import com.elrolia.game.helpers.AssetLoader;

import java.util.ArrayList;

public class Unit2 extends Unit {

    public Unit2(){
        super();
        // Running after super() lets these values win over any defaults the base constructor set.
        setDefaultProperties();
    }

    @Override
    public void setDefaultProperties() {
        this.type = Enums.ObjectType.Unit2;
        // rewardGold and incomePlus are both 4 here, so the two fields match, as in every type
        // from Unit1 to Unit8.
        rewardGold = 4;
        price = 22;
        incomePlus = 4;
        defaultSpeed = 65f;
        maxHealth = 175f;
        power = 12;
        originX = 36f;
        originY = 36f;
        overlayActiveTexture = AssetLoader.unit2Overlay;
        overlayDisabledTexture = AssetLoader.unit2OverlayDisabled;
        // Replaces the list outright each call rather than adding to an existing one.
        unitAnimations = new ArrayList<>();
        ArrayList<Animation> tempAnimationList = new ArrayList<>();
        tempAnimationList.add(AssetLoader.unit2AnimationMove);
        unitAnimations.add(tempAnimationList);
        healthBarFrame = AssetLoader.healthBarFrame;
        healthBarGreen = AssetLoader.healthBarGreen;
        healthBarRed = AssetLoader.healthBarRed;
        isPartial = false;
    }
}
