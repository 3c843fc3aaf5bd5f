/*
 * Info window listing one unit's maximum health, default speed and income bonus.
 */
package com.elrolia.game.actors.unit;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.elrolia.game.actors.overlay.InfoWindow;
import com.elrolia.game.gameobjects.units.Unit;

public class UnitInfoWindow extends InfoWindow {
    Unit unit;

    public UnitInfoWindow(String title, Skin skin, Unit u) {
        super(title, skin);
        unit = u;
        // unit is assigned before initialize() because addLabels reads it.
        initialize();
    }

    @Override
    protected void addLabels(){
        Label healthLabel = new Label("Health: " + unit.getMaxHealth(), labelStyle);
        // Each row() ends a table row, so the three stats stack one per line.
        add(healthLabel).row();
        Label speedLabel = new Label("Speed: " + unit.getDefaultSpeed(), labelStyle);
        add(speedLabel).row();
        Label gainsLabel = new Label("Income Bonus: " + unit.getIncomePlus(), labelStyle);
        add(gainsLabel).row();
    }
}
