/*
 * Keeps an ordered list of target positions and hands them out by index.
 */
package com.elrolia.game.gameobjects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class Road {

    private Array<Vector2> targetList;

    public Road(Array<Vector2> positionList) {
        this.targetList = positionList;
    }

    public Vector2 getTarget(int index) {
        // Indexes at or past the end yield null instead of throwing, e.g. with three targets index
        // 3 returns null.
        return index < targetList.size?targetList.get(index):null;
    }

    public Array<Vector2> getTargetList() {
        return targetList;
    }

}
