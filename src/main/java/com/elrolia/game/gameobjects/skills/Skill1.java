/*
 * Defines the Swift Towers skill: power 150, multiplier 1.2 lasting 10, icon taken from
 * AssetLoader when constructed.
 */
package com.elrolia.game.gameobjects.skills;

import com.elrolia.common.Enums;
import com.elrolia.game.helpers.AssetLoader;

public class Skill1 extends Skill {

    public Skill1() {
        // The newline splits the label into two lines.
        info = "Swift towers\n20% for 10s";
        power = 150;
        skillType = Enums.SkillType.SwiftTowers;
        type = Enums.ObjectType.Skill1;
        effectMultiplier = 1.2f;
        duration = 10;
        skillTextureRegion = AssetLoader.skill1;
    }

}
