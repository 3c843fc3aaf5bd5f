/*
 * Builds the Unit11 type: the constructor chains to Unit and then applies its fixed numeric stats
 * and AssetLoader-provided overlays, animation and health-bar textures.
 */
package com.elrolia.game.gameobjects.units;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.elrolia.common.Enums;
import com.elrolia.game.helpers.AssetLoader;

import java.util.ArrayList;

public class Unit11 extends Unit {

    public Unit11(){
        super();
        // Called after super(), so every assignment below overwrites a same-named value Unit's
        // constructor may have set.
        setDefaultProperties();
    }

    @Override
    public void setDefaultProperties() {
        this.type = Enums.ObjectType.Unit11;
        rewardGold = 450;
        price = 11500;
        incomePlus = 1000;
        defaultSpeed = 61f;
        maxHealth = 27500f;
        power = 45;
        originX = 36f;
        originY = 36f;
        overlayActiveTexture = AssetLoader.unit11Overlay;
        overlayDisabledTexture = AssetLoader.unit11OverlayDisabled;
        // unitAnimations is a list of lists; it gets one inner list holding only the move
        // animation.
        unitAnimations = new ArrayList<>();
        ArrayList<Animation> tempAnimationList = new ArrayList<>();
        tempAnimationList.add(AssetLoader.unit11AnimationMove);
        unitAnimations.add(tempAnimationList);
        // The order of this flag and the health-bar assignments makes no difference, since they
        // touch separate fields.
        isPartial = false;
        healthBarFrame = AssetLoader.healthBarFrame;
        healthBarGreen = AssetLoader.healthBarGreen;
        healthBarRed = AssetLoader.healthBarRed;
    }
}
