/*
 * Info window for the sell button. It shows two fixed label rows warning that selling a tower is
 * permanent, and needs no tower.
 */
package com.elrolia.game.actors.tower;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.elrolia.game.actors.overlay.InfoWindow;

public class TowerSellInfoWindow extends InfoWindow {

	public TowerSellInfoWindow(String title, Skin skin) {
		super(title, skin);
		initialize();
	}
	@Override
	protected void addLabels() {
		Label label = new Label("Sells Tower.", labelStyle);
		add(label).row();
		label = new Label(" Cannot be undone!", labelStyle);
		add(label).row();
		
	}

}
