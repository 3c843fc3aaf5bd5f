/*
 * Holds a skill's fixed data: info text, power, skill kind, object type, effect multiplier,
 * duration and icon. Subclasses fill every field in their constructors, and callers read them
 * through the getters.
 */
package com.elrolia.game.gameobjects.skills;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.elrolia.common.Enums;

public abstract class Skill {

    protected String info;
    protected int power;
    protected Enums.SkillType skillType;
    protected Enums.ObjectType type;
    /**
     * Applied as a factor; both subclasses shown use 1.2, which their info text presents as 20%.
     */
    protected float effectMultiplier;
    /**
     * Both subclasses set this to the seconds named in their info text, 10 and 5.
     */
    protected float duration;
    protected TextureRegion skillTextureRegion;

    public Enums.ObjectType getType() {
        return type;
    }

    public float getEffectMultiplier() {
        return effectMultiplier;
    }

    public float getDuration() {
        return duration;
    }

    public String getInfo() {
        return info;
    }

    public Enums.SkillType getSkillType() {
        return skillType;
    }

    public int getPower() {
        return power;
    }

    public TextureRegion getSkillTextureRegion() {
        return skillTextureRegion;
    }
}
