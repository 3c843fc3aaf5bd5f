/*
 * Timed tower skill that changes recharging: on its first frame it calls divideRechargeTime on the
 * tower's recharger with the effect power, lets the base skill action run its timing, and resets
 * the recharge time once that action reports completion.
 */
package com.elrolia.game.actions;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Interpolation;
import com.elrolia.common.Enums;
import com.elrolia.game.actors.tower.TowerActor;

public class SwiftTowerSkillAction extends SkillAction {

    private float effectPower;
    private boolean isFirstTime = true;

    public SwiftTowerSkillAction(float duration, ParticleEffect particleEffect, float effectPower, Enums.SkillType skillType) {
        super(duration, particleEffect, skillType);
        this.effectPower = effectPower;
    }

    public SwiftTowerSkillAction(float duration, Interpolation interpolation, ParticleEffect particleEffect, float effectPower, Enums.SkillType skillType) {
        super(duration, interpolation, particleEffect, skillType);
        this.effectPower = effectPower;
    }

    @Override
    public boolean act(float delta) {
        // The flag keeps the division from repeating on every frame, which would compound it.
        if (isFirstTime) {
            ((TowerActor) actor).getTowerRechargerActor().divideRechargeTime(effectPower);
            isFirstTime = false;
        }

        // The reset happens only on the frame the base action finishes.
        if (super.act(delta)) {
            ((TowerActor) actor).getTowerRechargerActor().resetRechargeTime();
            return true;
        }

        return false;
    }
}
