/*
 * Scene2D action that deals a fixed amount of damage to its target unit once, handing the
 * AfterDamageAction to the unit's damage method.
 */
package com.elrolia.game.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.elrolia.game.actors.unit.UnitGroup;

public class DamageToTargetAction extends Action {

    private float damage;
    private AfterDamageAction afterDamageAction;

    public DamageToTargetAction(float damage, AfterDamageAction afterDamageAction, UnitGroup target) {
        this.damage = damage;
        this.afterDamageAction = afterDamageAction;
        this.target = target;
    }

    @Override
    public boolean act(float delta) {
        if (target != null && target instanceof UnitGroup && !((UnitGroup)target).isDead()){
            ((UnitGroup) target).damage(damage,afterDamageAction);
        }
        // Returning true ends the action after one frame, so a missing or dead target simply loses
        // the hit.
        return true;
    }
}
