/*
 * Builds a muzzle flash from the first loaded muzzle animation, sized from its frame at state time
 * 1 and centered on its origin.
 */
package com.elrolia.game.gameobjects.projectiles;

import com.elrolia.game.helpers.AssetLoader;

public class Muzzle1 extends Muzzle {

    public Muzzle1(){
        muzzleFlashAnimation = AssetLoader.muzzle1Animation;
        if (muzzleFlashAnimation != null) {
            width = muzzleFlashAnimation.getKeyFrame(1).getRegionWidth();
            height = muzzleFlashAnimation.getKeyFrame(1).getRegionHeight();
        }
        // Without an animation, width and height keep their inherited values; a 32x16 frame gives
        // origin (-16, -8).
        originX = -width / 2f;
        originY = -height / 2f;
    }

}
