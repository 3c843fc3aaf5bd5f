/*
 * Draws both players' health bars and score numbers across the top of the HUD, each bar sized by
 * its score out of Configuration.maxScore. The actor registers as a score observer on both
 * players, and each update reads both scores back from GameObserver for the next draw. Touching it
 * dims the HUD stage's batcher to 40% alpha.
 */
package com.elrolia.game.actors.hud;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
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
 * Upper most healthbar, which displays the health of both players.
 */
public class HealthPointActor extends Actor implements IObserver {
	public int currentScore, opponentScore;
	private GlyphLayout layout = new GlyphLayout();
	private TextureRegion playerBase, opponentBase, playerBar, opponentBar;
	private BitmapFont font;
	private final float rightPadding;

	public HealthPointActor(float x, float y, float rightPadding) {
		playerBase = AssetLoader.hudPlayerHPBase;
		opponentBase = AssetLoader.hudOpponentHPBase;
		playerBar = AssetLoader.hudPlayerHPBar;
		opponentBar = AssetLoader.hudOpponentHPBar;
		font = AssetLoader.white48;
		this.rightPadding = rightPadding;
		this.currentScore = Configuration.maxScore;
		this.opponentScore = Configuration.maxScore;

		// Shifts y down by the bar height so the given y marks the bar's top edge; width and
		// height keep the actor's current values.
		setBounds(x, y - playerBar.getRegionHeight(), getWidth(), getHeight());

		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				HudStage stage = (HudStage) getStage();
				stage.batcher.setColor(stage.batcher.getColor().r, stage.batcher.getColor().g, stage.batcher.getColor().b, 0.4f);
				// Returning false leaves the touch unhandled by this listener, so it gets no
				// matching touchUp or drag.
				return false;
			}
		});
		GameObserver.getPlayer(true).addScoreObserver(this);
		GameObserver.getPlayer(false).addScoreObserver(this);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Both bar widths are score * playerBar width / maxScore, e.g. 50 of 100 with a 200 px
		// region gives 100. The opponent bar's x subtracts that width, so its right end stays at
		// WORLD_WIDTH - opponentBar width + playerBar width - rightPadding. The text measured here
		// gives the player label its height offset.
		layout.setText(font, "" + currentScore);

		// Player Health Bar Texture
		batch.draw(playerBar, getX(), getY(), currentScore * playerBar.getRegionWidth() / Configuration.maxScore, playerBar.getRegionHeight());

		// Opponent Health Bar Texture, shrinking towards the right edge
		batch.draw(opponentBar, Configuration.WORLD_WIDTH - opponentBar.getRegionWidth() + playerBar.getRegionWidth() - (opponentScore * playerBar.getRegionWidth() / Configuration.maxScore) - rightPadding, getY(), (opponentScore * playerBar.getRegionWidth() / Configuration.maxScore), playerBar.getRegionHeight());

		// Text for Player HP and Opponent HP.
		font.draw(batch, String.valueOf(currentScore), getX(), getY() + layout.height);
		// Remeasured for the opponent's number, whose label starts at the left of the opponent bar
		// region.
		layout.setText(font, "" + opponentScore);
		font.draw(batch, String.valueOf(opponentScore), Configuration.WORLD_WIDTH - opponentBar.getRegionWidth() - rightPadding, getY() + layout.height);
	}

	@Override
	public void update() {
		// Either player's score change triggers this, and both values are re-read, so one
		// notification refreshes both bars.
		currentScore = GameObserver.getPlayer(true).getScore();
		opponentScore = GameObserver.getPlayer(false).getScore();
	}
}
