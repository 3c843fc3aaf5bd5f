/*
 * Sets up the Unit6 type by calling Unit's constructor and then writing its fixed stats plus
 * AssetLoader overlays, one move animation and shared health-bar textures.
 */
package com.elrolia.game.gameobjects.units;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.elrolia.common.Enums;
import com.elrolia.game.helpers.AssetLoader;

import java.util.ArrayList;

public class Unit6 extends Unit {

    public Unit6(){
        super();
        // Runs after super(), so each assignment below replaces a value the base constructor may
        // have set.
        setDefaultProperties();
    }

    @Override
    public void setDefaultProperties() {
        this.type = Enums.ObjectType.Unit6;
        rewardGold = 54;
        price = 354;
        incomePlus = 54;
        defaultSpeed = 60f;
        // 725 is also Unit8's maxHealth, though Unit8 has a higher price (522 vs 354) and power
        // (45 vs 28).
        maxHealth = 725f;
        power = 28;
        originX = 36f;
        originY = 36f;
        overlayActiveTexture = AssetLoader.unit6Overlay;
        overlayDisabledTexture = AssetLoader.unit6OverlayDisabled;
        // The outer list is rebuilt each call with one inner list holding the move animation.
        unitAnimations = new ArrayList<>();
        ArrayList<Animation> tempAnimationList = new ArrayList<>();
        tempAnimationList.add(AssetLoader.unit6AnimationMove);
        unitAnimations.add(tempAnimationList);
        isPartial = false;
        healthBarFrame = AssetLoader.healthBarFrame;
        healthBarGreen = AssetLoader.healthBarGreen;
        healthBarRed = AssetLoader.healthBarRed;
    }
}
