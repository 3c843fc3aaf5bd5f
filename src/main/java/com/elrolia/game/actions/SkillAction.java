/*
 * Timed skill visual built on libGDX TemporalAction. Each act advances a particle effect and keeps
 * it looping while the base class tracks elapsed time, and update turns progress into a fading
 * alpha that callers read back.
 */
package com.elrolia.game.actions;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.elrolia.common.Enums;

public class SkillAction extends TemporalAction {
    private Enums.SkillType skillType;
    private ParticleEffect particleEffect;
    private float particleEffectAlpha;

    public SkillAction(float duration, ParticleEffect particleEffect, Enums.SkillType skillType) {
        super(duration);
        this.particleEffect = particleEffect;
        this.skillType = skillType;
        // Only this constructor starts the effect; the interpolated constructor does not call
        // start.
        particleEffect.start();
    }

    public SkillAction(float duration, Interpolation interpolation, ParticleEffect particleEffect, Enums.SkillType skillType) {
        super(duration, interpolation);
        this.particleEffect = particleEffect;
        this.skillType = skillType;
    }

    @Override
    public boolean act(float delta) {
        getParticleEffect().update(delta);
        // Restarting a finished effect keeps it looping for the skill's whole duration.
        if (getParticleEffect().isComplete())
            getParticleEffect().reset();
        return super.act(delta);
    }

    @Override
    protected void update(float percent) {
        // Percent runs from 0 to 1 after interpolation, so alpha fades from 1 to 0; at 0.25 it is
        // 0.75.
        particleEffectAlpha = 1 - percent;
    }

    public ParticleEffect getParticleEffect() {
        return particleEffect;
    }

    public float getParticleEffectAlpha() {
        return particleEffectAlpha;
    }

    public Enums.SkillType getSkillType() {
        return skillType;
    }
}
