/*
 * Builds the info window for one tower, with one label row each for damage, range, effect,
 * recharge time and projectile speed. The tower is assigned before initialize() is called.
 */
package com.elrolia.game.actors.tower;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.elrolia.game.actors.overlay.InfoWindow;
import com.elrolia.game.gameobjects.towers.Tower;

public class TowerInfoWindow extends InfoWindow {
	Tower tower;

	public TowerInfoWindow(String title, Skin skin, Tower tower) {
		super(title, skin);
		this.tower = tower;
		initialize();
	}

	@Override
	protected void addLabels() {
		// Each value is read once when its label is created, so later changes to the tower or
		// projectile don't show until the labels are rebuilt.
		Label label = new Label("Damage: " + tower.getProjectile().getDamage(), labelStyle);
		add(label).row();
		label = new Label("Range: " + tower.getRange(), labelStyle);
		add(label).row();
		label = new Label("Effect: " + tower.getProjectile().getEffectString(), labelStyle);
		add(label).row();
		// %.0f rounds half up to whole seconds, so a recharge time of 1.5 shows as "2s".
		label = new Label(String.format("Recharge Time: %.0fs", tower.getRechargeTime()), labelStyle);
		add(label).row();
		label = new Label(String.format("Projectile Speed: %.0f", tower.getProjectile().getSpeed()), labelStyle);
		add(label).row();
	}
}
