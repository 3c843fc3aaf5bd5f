/*
 * Abstract base that holds a unit's stats and graphics: subclasses fill the protected fields in
 * setDefaultProperties, and callers read them through plain getters. Only id is public and can be
 * written from outside.
 */
package com.elrolia.game.gameobjects.units;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.elrolia.common.Enums;

import java.util.ArrayList;

public abstract class Unit {

    public int id;
    protected boolean isPartial;

    protected Enums.ObjectType type;
    /**
     * A two-level list of animations; what each index selects is decided by the subclass that
     * fills it.
     */
    protected ArrayList<ArrayList<Animation>> unitAnimations;
    protected TextureRegion overlayActiveTexture, overlayDisabledTexture, healthBarFrame, healthBarGreen, healthBarRed;

    protected float originX, originY, defaultSpeed, maxHealth;
    protected int price, rewardGold, power, incomePlus;

    /**
     * Leaves every field at its Java default (null, 0 or false) until a subclass assigns it.
     */
    protected Unit() {}

    public float getDefaultSpeed() {return defaultSpeed;}

    public ArrayList<ArrayList<Animation>> getUnitAnimations() {return unitAnimations;}

    public TextureRegion getHealthBarFrame() {return healthBarFrame;}

    public float getMaxHealth() {return maxHealth;}

    public TextureRegion getHealthBarGreen() {return healthBarGreen;}

    public TextureRegion getHealthBarRed() {return healthBarRed;}

    public int getPrice() {return price;}

    public int getIncomePlus() {return incomePlus;}

    public TextureRegion getOverlayActiveTexture() {return overlayActiveTexture;}

    public TextureRegion getOverlayDisabledTexture() {return overlayDisabledTexture;}

    public Enums.ObjectType getType() {return type;}

    public int getRewardGold() {return rewardGold;}

    public int getPower() {return power;}

    public float getOriginX() {return originX;}

    public float getOriginY() {return originY;}

    public boolean isPartial() { return isPartial;}

    /**
     * Nothing in this class calls it, so a subclass constructor or the caller must call it before
     * the getters return real values.
     */
    public abstract void setDefaultProperties();
}
