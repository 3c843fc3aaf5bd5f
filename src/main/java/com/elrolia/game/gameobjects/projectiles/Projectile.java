/*
 * Holds the fixed stats and visuals of one kind of projectile: speed, damage, an optional status
 * effect with its duration and power, flight and impact animations, and the muzzle it is fired
 * from. The constructor calls the abstract setDefaultProperties, so a subclass fills every field
 * by overriding that one method and needs no constructor of its own. After that, only damage can
 * be changed. getEffectString turns the effect fields into a short label.
 */
package com.elrolia.game.gameobjects.projectiles;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.elrolia.common.Enums;

public abstract class Projectile {

    protected Muzzle muzzle;
    protected Animation<TextureRegion> animation;
    protected Animation<TextureRegion> impactAnimation;
    protected float speed;
    protected int damage;
    protected Enums.Effect effect;
    protected float effectDuration;
    protected float effectPower;
    protected int projectileId;
    protected Array<TextureRegion> explosionTextures;

    /**
     * Runs before any subclass field initializer. A field declared with an initializer in a
     * subclass would therefore overwrite whatever setDefaultProperties put into it.
     */
    protected Projectile() {
        setDefaultProperties();
    }

    public Animation<TextureRegion> getImpactAnimation() {
        return impactAnimation;
    }

    public float getSpeed() {
        return speed;
    }

    public Animation<TextureRegion> getAnimation() {
        return animation;
    }

    public int getDamage() {
        return damage;
    }

    public void setDamage(int damage) {
        this.damage = damage;
    }

    public Enums.Effect getEffect() {
        return effect;
    }

    /**
     * Appends a suffix for three effects. Fire shows effectPower times effectDuration as total
     * damage, so 50 and 2 give " (100.0 dmg over 2.0s)". Slow shows power as a percentage. Stun
     * shows power as a hit count. Any other effect gets no suffix, and a null effect throws. The
     * numbers follow the default locale.
     */
    public String getEffectString() {
        String effect = this.effect.toString();
        switch (this.effect) {
            case Fire:
                effect += String.format(" (%.1f dmg over %.1fs)", effectPower * effectDuration, effectDuration);
                break;
            case Slow:
                effect += String.format(" (%.1fs %%%.0f slow)", effectDuration, effectPower);
                break;
            case Stun:
                effect += String.format(" (%.1fs stun every %.0fhit)", effectDuration, effectPower);
                break;
        }
        return effect;
    }

    public float getEffectDuration() {
        return effectDuration;
    }

    public float getEffectPower() {
        return effectPower;
    }

    abstract protected void setDefaultProperties();

    public Array<TextureRegion> getExplosionTextures() {
        return explosionTextures;
    }

    public Muzzle getMuzzle() {
        return muzzle;
    }

    /**
     * Needs muzzle to be set, which each subclass's setDefaultProperties does.
     */
    public Animation<TextureRegion> getMuzzleFlashAnimation() {
        return muzzle.muzzleFlashAnimation;
    }
}
