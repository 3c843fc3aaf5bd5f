// Stand-in for the Overlap2D runtime's MySkin: a plain libGDX Skin.
package com.uwsoft.editor.renderer.utils;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class MySkin extends Skin {

    public MySkin(FileHandle skinFile) {
        super(skinFile);
    }
}
