/*
 * Sets up the Unit10 type by calling Unit's constructor and then assigning its fixed stats,
 * overlays, single move animation and shared health-bar textures, all read from AssetLoader.
 */
package com.elrolia.game.gameobjects.units;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.elrolia.common.Enums;
import com.elrolia.game.helpers.AssetLoader;

import java.util.ArrayList;

public class Unit10 extends Unit {

    public Unit10(){
        super();
        // AssetLoader fields are read here, at construction time, so its assets must already be
        // loaded or this unit keeps nulls.
        setDefaultProperties();
    }

    @Override
    public void setDefaultProperties() {
        this.type = Enums.ObjectType.Unit10;
        // rewardGold (200) and incomePlus (450) differ here, while Unit1 through Unit8 give both
        // fields the same value.
        rewardGold = 200;
        price = 4500;
        incomePlus = 450;
        defaultSpeed = 85f;
        maxHealth = 14500f;
        power = 35;
        originX = 36f;
        originY = 36f;
        overlayActiveTexture = AssetLoader.unit10Overlay;
        overlayDisabledTexture = AssetLoader.unit10OverlayDisabled;
        unitAnimations = new ArrayList<>();
        ArrayList<Animation> tempAnimationList = new ArrayList<>();
        tempAnimationList.add(AssetLoader.unit10AnimationMove);
        unitAnimations.add(tempAnimationList);
        healthBarFrame = AssetLoader.healthBarFrame;
        healthBarGreen = AssetLoader.healthBarGreen;
        healthBarRed = AssetLoader.healthBarRed;
        isPartial = false;
    }
}
