/*
 * Skill that speeds up the unit group it is attached to and keeps its particle effect on that unit
 * while the timed skill runs.
 */
package com.elrolia.game.actions;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Interpolation;
import com.elrolia.common.Enums;
import com.elrolia.game.actors.unit.UnitGroup;

public class SwiftUnitsSkillAction extends SkillAction {

    private float effectPower;

    public SwiftUnitsSkillAction(float duration, ParticleEffect particleEffect, Enums.SkillType skillType, float effectPower) {
        super(duration, particleEffect, skillType);
        this.effectPower = effectPower;
    }

    public SwiftUnitsSkillAction(float duration, Interpolation interpolation, ParticleEffect particleEffect, Enums.SkillType skillType, float effectPower) {
        super(duration, interpolation, particleEffect, skillType);
        this.effectPower = effectPower;
    }

    /**
     * The action's actor must be a UnitGroup; multiplySpeed runs with effectPower on every call
     * before the base class advances time.
     */
    @Override
    public boolean act(float delta) {
        ((UnitGroup) actor).multiplySpeed(effectPower);

        // This is set on each call, so the effect follows the unit as it moves.
        getParticleEffect().setPosition(actor.getX(), actor.getY());

        return super.act(delta);
    }
}
