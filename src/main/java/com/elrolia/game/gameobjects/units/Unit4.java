/*
 * Configures the Unit4 type: the constructor calls Unit's constructor and then
 * setDefaultProperties, which fixes its stats and takes overlays, move animation and health-bar
 * textures from AssetLoader.
 */
package com.elrolia.game.gameobjects.units;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.elrolia.common.Enums;
import com.elrolia.game.helpers.AssetLoader;

import java.util.ArrayList;

public class Unit4 extends Unit {

    public Unit4(){
        super();
        // Ordered after super() so these values replace whatever the base constructor assigned to
        // the same fields.
        setDefaultProperties();
    }

    @Override
    public void setDefaultProperties() {
        this.type = Enums.ObjectType.Unit4;
        rewardGold = 25;
        price = 136;
        incomePlus = 25;
        defaultSpeed = 65f;
        maxHealth = 275f;
        power = 18;
        originX = 36f;
        originY = 36f;
        overlayActiveTexture = AssetLoader.unit4Overlay;
        overlayDisabledTexture = AssetLoader.unit4OverlayDisabled;
        // The outer list is freshly made and gets one inner list with the single move animation.
        unitAnimations = new ArrayList<>();
        ArrayList<Animation> tempAnimationList = new ArrayList<>();
        tempAnimationList.add(AssetLoader.unit4AnimationMove);
        unitAnimations.add(tempAnimationList);
        // Set before the health-bar fields here; the order has no effect since each line writes a
        // different field.
        isPartial = false;
        healthBarFrame = AssetLoader.healthBarFrame;
        healthBarGreen = AssetLoader.healthBarGreen;
        healthBarRed = AssetLoader.healthBarRed;
    }
}
