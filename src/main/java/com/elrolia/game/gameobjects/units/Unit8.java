/*
 * Builds the Unit8 type by running Unit's constructor and then assigning its stats plus
 * AssetLoader overlays, a single move animation and the shared health-bar textures.
 */
package com.elrolia.game.gameobjects.units;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.elrolia.common.Enums;
import com.elrolia.game.helpers.AssetLoader;

import java.util.ArrayList;

public class Unit8 extends Unit {

    public Unit8(){
        super();
        // AssetLoader must have loaded its assets before this runs, since the static fields are
        // read right here.
        setDefaultProperties();
    }

    @Override
    public void setDefaultProperties() {
        this.type = Enums.ObjectType.Unit8;
        rewardGold = 88;
        price = 522;
        incomePlus = 88;
        defaultSpeed = 90f;
        maxHealth = 725f;
        // power 45 equals Unit11's, while maxHealth 725 is far below Unit11's 27500.
        power = 45;
        originX = 36f;
        originY = 36f;
        overlayActiveTexture = AssetLoader.unit8Overlay;
        overlayDisabledTexture = AssetLoader.unit8OverlayDisabled;
        // The outer list is new on each call and holds one inner list with the move animation.
        unitAnimations = new ArrayList<>();
        ArrayList<Animation> tempAnimationList = new ArrayList<>();
        tempAnimationList.add(AssetLoader.unit8AnimationMove);
        unitAnimations.add(tempAnimationList);
        isPartial = false;
        healthBarFrame = AssetLoader.healthBarFrame;
        healthBarGreen = AssetLoader.healthBarGreen;
        healthBarRed = AssetLoader.healthBarRed;
    }
}
