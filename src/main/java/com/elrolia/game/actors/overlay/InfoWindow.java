package com.elrolia.game.actors.overlay;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.elrolia.game.helpers.AssetLoader;

/**
 * Window listing the properties of a tower or unit; starts hidden, its info button shows it.
 */
public abstract class InfoWindow extends Window {

    protected Label.LabelStyle labelStyle;

    public InfoWindow(String title, Skin skin) {
        super(title, skin);
        labelStyle = new Label.LabelStyle(AssetLoader.white24, Color.WHITE);
    }

    // Called by the subclass once its tower or unit is set
    protected void initialize() {
        addLabels();
        pack();
        setVisible(false);
    }

    protected abstract void addLabels();
}
