/*
 * Sets up the Unit3 type by running Unit's constructor, then assigning its stats and pulling
 * overlays, one move animation and health-bar textures from AssetLoader.
 */
package com.elrolia.game.gameobjects.units;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.elrolia.common.Enums;
import com.elrolia.game.helpers.AssetLoader;

import java.util.ArrayList;

public class Unit3 extends Unit {

    public Unit3(){
        super();
        // Because it follows super(), these assignments override the base constructor's values for
        // the same fields.
        setDefaultProperties();
    }

    @Override
    public void setDefaultProperties() {
        this.type = Enums.ObjectType.Unit3;
        rewardGold = 10;
        price = 54;
        incomePlus = 10;
        defaultSpeed = 70f;
        maxHealth = 200f;
        power = 15;
        originX = 36f;
        originY = 36f;
        overlayActiveTexture = AssetLoader.unit3Overlay;
        overlayDisabledTexture = AssetLoader.unit3OverlayDisabled;
        // A new outer list with one inner list containing just the move animation.
        unitAnimations = new ArrayList<>();
        ArrayList<Animation> tempAnimationList = new ArrayList<>();
        tempAnimationList.add(AssetLoader.unit3AnimationMove);
        unitAnimations.add(tempAnimationList);
        // The health-bar textures are the same shared AssetLoader objects used by the other unit
        // types.
        healthBarFrame = AssetLoader.healthBarFrame;
        healthBarGreen = AssetLoader.healthBarGreen;
        healthBarRed = AssetLoader.healthBarRed;
        isPartial = false;
    }
}
