/*
 * Burn effect that damages the target unit group at half-second intervals until the inherited
 * duration runs out.
 */
package com.elrolia.game.actions;

import com.elrolia.common.Enums;
import com.elrolia.game.actors.unit.UnitGroup;

public class AfterDamageFireAction extends AfterDamageAction {
    float damage;

    public AfterDamageFireAction(float duration, float damage, UnitGroup unitGroup) {
        super(duration);
        this.damage = damage;
        this.target = unitGroup;
        effect = Enums.Effect.Fire;
    }

    @Override
    public void start() {

    }

    float durationCounter = 0;

    @Override
    public boolean act(float delta) {
        if (target == null)
            return true;

        // Fire deals damage every half second
        durationCounter += delta;
        // With 0.2-second frames the counter reads 0.2, 0.4, 0.6, so damage lands every third
        // frame and the extra 0.1 is discarded by the reset.
        if (durationCounter >= 0.5f) {
            durationCounter = 0;
            ((UnitGroup) target).damage(damage, null);
        }

        return super.act(delta);
    }
}
