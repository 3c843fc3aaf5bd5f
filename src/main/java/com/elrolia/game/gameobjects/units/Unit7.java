/*
 * Configures the Unit7 type: Unit's constructor runs first, then setDefaultProperties sets its
 * stats and takes overlay, animation and health-bar textures from AssetLoader's static fields.
 */
package com.elrolia.game.gameobjects.units;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.elrolia.common.Enums;
import com.elrolia.game.helpers.AssetLoader;

import java.util.ArrayList;

public class Unit7 extends Unit {

    public Unit7(){
        super();
        // Follows super() so these values take precedence over the base constructor's for the same
        // fields.
        setDefaultProperties();
    }

    @Override
    public void setDefaultProperties() {
        this.type = Enums.ObjectType.Unit7;
        rewardGold = 70;
        price = 425;
        incomePlus = 70;
        defaultSpeed = 62f;
        maxHealth = 875f;
        power = 35;
        originX = 36f;
        originY = 36f;
        overlayActiveTexture = AssetLoader.unit7Overlay;
        overlayDisabledTexture = AssetLoader.unit7OverlayDisabled;
        // Creates a fresh list with one inner list holding only this type's move animation.
        unitAnimations = new ArrayList<>();
        ArrayList<Animation> tempAnimationList = new ArrayList<>();
        tempAnimationList.add(AssetLoader.unit7AnimationMove);
        unitAnimations.add(tempAnimationList);
        isPartial = false;
        // The health-bar textures are shared references from AssetLoader, not separate copies for
        // this unit.
        healthBarFrame = AssetLoader.healthBarFrame;
        healthBarGreen = AssetLoader.healthBarGreen;
        healthBarRed = AssetLoader.healthBarRed;
    }
}
