/*
 * Info window for the unit-upgrade button that shows a description row and a row warning that the
 * upgrade is permanent. The superclass is built first, then the inherited initialize runs.
 */
package com.elrolia.game.actors.unit;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.elrolia.game.actors.overlay.InfoWindow;

public class UnitUpgradeInfoWindow extends InfoWindow {
    public UnitUpgradeInfoWindow(String title, Skin skin) {
        super(title, skin);
        initialize();
    }

    @Override
    protected void addLabels(){
        // labelStyle is inherited from InfoWindow, and each label gets its own row.
        Label descriptionLabel = new Label("Upgrades unit level.", labelStyle);
        add(descriptionLabel).row();
        Label warningLabel = new Label(" Cannot be undone!", labelStyle);
        add(warningLabel).row();
    }
}
