/*
 * Slow effect where start lowers the unit group's speed by a percentage of its default speed, and
 * act restores the speed once the duration has elapsed.
 */
package com.elrolia.game.actions;

import com.elrolia.common.Enums;
import com.elrolia.game.actors.unit.UnitGroup;

public class AfterDamageSlowAction extends AfterDamageAction {

    float slowPercent;

    public AfterDamageSlowAction(float duration, float slowPercent, UnitGroup unitGroup) {
        super(duration);
        this.slowPercent = slowPercent;
        target = unitGroup;
        effect = Enums.Effect.Slow;
    }

    @Override
    public void start() {
        // With slowPercent 30 and default speed 100, the new speed is 100 * 70 / 100 = 70.
        if (target != null)
            ((UnitGroup) target).setSpeed((float) (((UnitGroup) target).getUnit().getDefaultSpeed() * ((100 - slowPercent) / 100.0)));
    }

    @Override
    public boolean act(float delta) {
        if (target == null)
            return true;

        if (super.act(delta)) {
            if (target != null)
                ((UnitGroup) target).resetSpeed();
            return true;
        }

        return false;
    }
}
