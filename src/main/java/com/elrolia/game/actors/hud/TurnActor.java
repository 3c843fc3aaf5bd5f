/*
 * Shows a clock icon with the remaining turn time beside it on the HUD. Instead of observing, it
 * polls GameObserver's HUD manager on every act call and draws the latest value; touches dim the
 * stage batcher like the other HUD actors.
 */
package com.elrolia.game.actors.hud;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.elrolia.game.GameObserver;
import com.elrolia.game.helpers.AssetLoader;
import com.elrolia.screens.stages.HudStage;
import com.elrolia.utils.Configuration;

@SuppressWarnings({"FieldCanBeLocal"})

/**
 * Displays the remaining turn time next to a clock icon.
 */
public class TurnActor extends Actor {
	TextureRegion textureRegion;
	BitmapFont font;
	GlyphLayout layout = new GlyphLayout(); /** Used for measuring the text height. */
	int time = Configuration.turnTime;

	/**
	 * Where to draw what.
	 */
	public TurnActor(float x, float y) {
		/**
		 * Get texture.
		 */
		textureRegion = AssetLoader.hudTimeIcon;
		font = AssetLoader.white64;

		/**
		 * Boundaries.
		 */
		setBounds(x - (textureRegion.getRegionWidth() / 2), y - textureRegion.getRegionHeight(), 32, 32);

		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				HudStage stage = (HudStage) getStage();
				stage.batcher.setColor(stage.batcher.getColor().r, stage.batcher.getColor().g, stage.batcher.getColor().b, 0.4f);
				return false;
			}
		});
	}

	/**
	 * Draws the remaining turn time. (The value is updated in act())
	 */
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Draws the icon at the fixed 32 x 32 bounds set in the constructor, whose x was moved
		// left by half the region width and y down by the region's full height.
		batch.draw(textureRegion, getX(), getY(), getWidth(), getHeight());

		layout.setText(font, time + "");
		// The time text starts 24 px right of the icon's left edge, raised by its measured height.
		font.draw(batch, layout, getX() + 24, getY() + layout.height);
	}

	@Override
	public void act(float delta) {
		// Called each frame by the stage; the returned value is what the next draw shows.
		time = GameObserver.getHudManager().updateTurnTime();
	}
}
