/*
 * Configures the Unit9 type: after Unit's constructor, setDefaultProperties fills its stats and
 * copies overlays, one move animation and health-bar textures from AssetLoader.
 */
package com.elrolia.game.gameobjects.units;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.elrolia.common.Enums;
import com.elrolia.game.helpers.AssetLoader;

import java.util.ArrayList;

public class Unit9 extends Unit {

    public Unit9(){
        super();
        // Runs after super(), so these assignments override any base-constructor values for the
        // same fields.
        setDefaultProperties();
    }

    @Override
    public void setDefaultProperties() {
        this.type = Enums.ObjectType.Unit9;
        // From this type on, rewardGold and incomePlus differ (125 vs 200), while Unit1 through
        // Unit8 give both the same value.
        rewardGold = 125;
        price = 1850;
        incomePlus = 200;
        defaultSpeed = 45f;
        maxHealth = 9750f;
        power = 25;
        // originX is 28, while Unit2 through Unit8 use 36 for both originX and originY.
        originX = 28f;
        originY = 36f;
        overlayActiveTexture = AssetLoader.unit9Overlay;
        overlayDisabledTexture = AssetLoader.unit9OverlayDisabled;
        // A new list holding one inner list with just the move animation.
        unitAnimations = new ArrayList<>();
        ArrayList<Animation> tempAnimationList = new ArrayList<>();
        tempAnimationList.add(AssetLoader.unit9AnimationMove);
        unitAnimations.add(tempAnimationList);
        isPartial = false;
        healthBarFrame = AssetLoader.healthBarFrame;
        healthBarGreen = AssetLoader.healthBarGreen;
        healthBarRed = AssetLoader.healthBarRed;
    }
}
