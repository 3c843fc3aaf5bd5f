/*
 * Draws the local player's power bar and its number on the HUD, with the bar width scaled by
 * current power out of Configuration.maxPower. It registers as a power observer on the first
 * player only, and update copies that player's current power for the next draw; until the first
 * update the bar shows the maximum.
 */
package com.elrolia.game.actors.hud;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.elrolia.IObserver;
import com.elrolia.game.GameObserver;
import com.elrolia.game.helpers.AssetLoader;
import com.elrolia.screens.stages.HudStage;
import com.elrolia.utils.Configuration;

/**
 * Power bar drawn under the texts.
 */
public class PowerActor extends Actor implements IObserver {
	TextureRegion powerBase, powerBar;
	int currentPower = Configuration.maxPower;
	BitmapFont font;
	private float barDefaultLength = 196;
	private float barDefaultHeight = 24;

	public PowerActor(float x, float y) {
		powerBase = AssetLoader.hudPlayerPowerBase;
		powerBar = AssetLoader.hudPlayerPowerBar;
		font = AssetLoader.white32;
		// Moves y down by the 24 px bar height so the given y is the bar's top edge.
		setBounds(x, y - barDefaultHeight, getWidth(), getHeight());

		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				HudStage stage = (HudStage) getStage();
				stage.batcher.setColor(stage.batcher.getColor().r, stage.batcher.getColor().g, stage.batcher.getColor().b, 0.4f);
				// Returning false leaves the touch unhandled by this listener after dimming the
				// stage batcher to 40% alpha.
				return false;
			}
		});

		GameObserver.getPlayer(true).addPowerObserver(this);
	}

	/**
	 * Width is currentPower * 196 / maxPower in float math; if maxPower were 10, power 5 gives 98
	 * px. The number is drawn 26 px above the bar's bottom.
	 */
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Player power Bar Texture
		batch.draw(powerBar, getX(), getY(), currentPower * (barDefaultLength) / Configuration.maxPower, barDefaultHeight);

		// Text for player power.
		font.draw(batch, String.valueOf(currentPower), getX(), getY() + 26);
	}

	@Override
	public void update() { // Observer...
		currentPower = GameObserver.getPlayer(true).getCurrentPower();
	}
}
