/*
 * Builds the Unit5 type: once Unit's constructor runs, setDefaultProperties assigns its stats and
 * copies overlay, animation and health-bar references from AssetLoader.
 */
package com.elrolia.game.gameobjects.units;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.elrolia.common.Enums;
import com.elrolia.game.helpers.AssetLoader;

import java.util.ArrayList;

public class Unit5 extends Unit {

    public Unit5(){
        super();
        // AssetLoader's static fields are read at this point, so they must be loaded beforehand or
        // this unit stores nulls.
        setDefaultProperties();
    }

    @Override
    public void setDefaultProperties() {
        this.type = Enums.ObjectType.Unit5;
        rewardGold = 36;
        price = 224;
        incomePlus = 36;
        // At 110 this is the largest defaultSpeed of the eleven unit types, next to 45 for Unit9.
        defaultSpeed = 110f;
        maxHealth = 375f;
        power = 20;
        originX = 36f;
        originY = 36f;
        overlayActiveTexture = AssetLoader.unit5Overlay;
        overlayDisabledTexture = AssetLoader.unit5OverlayDisabled;
        // A new list holding one inner list with only the move animation.
        unitAnimations = new ArrayList<>();
        ArrayList<Animation> tempAnimationList = new ArrayList<>();
        tempAnimationList.add(AssetLoader.unit5AnimationMove);
        unitAnimations.add(tempAnimationList);
        isPartial = false;
        healthBarFrame = AssetLoader.healthBarFrame;
        healthBarGreen = AssetLoader.healthBarGreen;
        healthBarRed = AssetLoader.healthBarRed;
    }
}
