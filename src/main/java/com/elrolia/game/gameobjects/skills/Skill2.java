/*
 * Defines the Swift Units skill: power 100, multiplier 1.2 lasting 5, icon taken from AssetLoader
 * when constructed.
 */
package com.elrolia.game.gameobjects.skills;

import com.elrolia.common.Enums;
import com.elrolia.game.helpers.AssetLoader;

public class Skill2 extends Skill {

    public Skill2() {
        info = "Swift Units\n%20 for 5s";
        power = 100;
        type = Enums.ObjectType.Skill2;
        skillType = Enums.SkillType.SwiftUnits;
        effectMultiplier = 1.2f;
        duration = 5;
        // Reads whatever AssetLoader holds when the skill is created.
        skillTextureRegion = AssetLoader.skill2;
    }

}
