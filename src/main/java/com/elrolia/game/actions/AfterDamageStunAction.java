/*
 * Stun effect where start sets the unit group's speed to zero, and act restores its speed once the
 * duration has counted down.
 */
package com.elrolia.game.actions;

import com.elrolia.common.Enums;
import com.elrolia.game.actors.unit.UnitGroup;

public class AfterDamageStunAction extends AfterDamageAction {

    public AfterDamageStunAction(float duration, UnitGroup unitGroup) {
        super(duration);
        target = unitGroup;
        effect = Enums.Effect.Stun;
    }

    @Override
    public void start() {
        if (target != null)
            ((UnitGroup) target).setSpeed(0);
    }

    @Override
    public boolean act(float delta) {
        if (target == null)
            return true;

        // Speed is reset only on the call where the countdown finishes, and that call reports the
        // action done.
        if (super.act(delta)) {
            if (target != null)
                ((UnitGroup) target).resetSpeed();
            return true;
        }

        return false;
    }
}
