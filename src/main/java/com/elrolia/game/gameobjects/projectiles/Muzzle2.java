/*
 * Builds a muzzle flash from the second loaded muzzle animation, sized from its frame at state
 * time 1 and centered on its origin.
 */
package com.elrolia.game.gameobjects.projectiles;

import com.elrolia.game.helpers.AssetLoader;

public class Muzzle2 extends Muzzle {

    public Muzzle2(){
        muzzleFlashAnimation = AssetLoader.muzzle2Animation;
        if (muzzleFlashAnimation != null) {
            width = muzzleFlashAnimation.getKeyFrame(1).getRegionWidth();
            height = muzzleFlashAnimation.getKeyFrame(1).getRegionHeight();
        }
        // Halving the size centers the flash; a 10x6 frame gives origin (-5, -3).
        originX = -width / 2f;
        originY = -height / 2f;
    }

}
