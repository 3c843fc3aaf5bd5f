/*
 * Holds the fixed configuration of one kind of tower: price and sell price, range, recharge time,
 * the projectile it fires, textures, a particle effect, the towers it can upgrade to, and barrel
 * and bullet-origin geometry. The constructor sets nothing. Each subclass therefore calls
 * setDefaultProperties from its own constructor, which runs after the field initializers here.
 * Callers only read the values back.
 */
package com.elrolia.game.gameobjects.towers;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.elrolia.common.Enums;
import com.elrolia.game.gameobjects.projectiles.Projectile;
import com.elrolia.utils.Configuration;

import java.util.ArrayList;

public abstract class Tower {

    protected Enums.ObjectType type;
    protected TextureRegion bodyTexture;
    protected TextureRegion baseTexture;
    protected ParticleEffect skill1Effect;
    protected int price;
    /**
     * Stored rather than derived from price. In the towers here it is half the price rounded down,
     * so 17 gives 8 and 35 gives 17.
     */
    protected int sellPrice;
    protected int range;

    public TextureRegion overlayActiveTexture;
    public TextureRegion overlayDisabledTexture;
    protected float rechargeTime;
    public TextureRegion rechargeBarFrame;
    public TextureRegion rechargeBarYellow;
    /**
     * Stun towers cast their projectile's effect power into this (Tower2 gets 8). The other towers
     * set 1.
     */
    protected int effectWaitingNumber;

    protected Projectile projectile;
    /**
     * Starts empty. Subclasses add to it in setDefaultProperties, and a tower that adds nothing
     * offers no upgrade.
     */
    protected ArrayList<Tower> upgradeTowerList = new ArrayList<>();

    protected float bodyTextureX = 0f, bodyTextureY = 0f;
    /**
     * These origins default to half of Configuration.tileSize. A subclass can overwrite them,
     * because these initializers run before its constructor.
     */
    protected float bodyTextureOriginX = Configuration.tileSize / 2;
    protected float bodyTextureOriginY = Configuration.tileSize / 2;
    protected float barrelLength;
    protected float bulletOriginX = Configuration.tileSize / 2;
    protected float bulletOriginY = Configuration.tileSize / 2;

    protected Tower() {

    }

    public int getPrice() {
        return price;
    }

    public int getRange() {
        return range;
    }

    public Enums.ObjectType getType() {
        return type;
    }

    public float getRechargeTime() {
        return rechargeTime;
    }

    public Projectile getProjectile() {
        return projectile;
    }

    /**
     * Returns the field itself, so a caller's changes alter this tower's upgrade list.
     */
    public ArrayList<Tower> getUpgradeTowerList() {
        return upgradeTowerList;
    }

    abstract protected void setDefaultProperties();

    public TextureRegion getBaseTexture() {
        return baseTexture;
    }

    public TextureRegion getBodyTexture() {
        return bodyTexture;
    }

    public float getBodyTextureX() {
        return bodyTextureX;
    }

    public float getBodyTextureY() {
        return bodyTextureY;
    }

    public float getBodyTextureOriginX() {
        return bodyTextureOriginX;
    }

    public float getBodyTextureOriginY() {
        return bodyTextureOriginY;
    }

    public float getBarrelLength() {
        return barrelLength;
    }

    public float getBulletOriginX() {
        return bulletOriginX;
    }

    public float getBulletOriginY() {
        return bulletOriginY;
    }

    public Animation<TextureRegion> getMuzzleFlashAnimation() {
        // Needs both projectile and its muzzle to be set, otherwise it throws a
        // NullPointerException.
        return projectile.getMuzzleFlashAnimation();
    }

    public ParticleEffect getSkill1Effect() {
        return skill1Effect;
    }

    public int getSellPrice() {
        return sellPrice;
    }

    public int getEffectWaitingNumber() {
        return effectWaitingNumber;
    }
}
