/*
 * Shows the local player's gold with that player's income beside it, and the opponent's income
 * aligned to the right screen edge. It registers as a gold observer on both players. Each update()
 * copies gold and incomes into fields and measures their text, so draw only reads cached values.
 * Touching it dims the HudStage batch and resets the stage's elapsed time.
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

public class GoldActor extends Actor implements IObserver {
	int currentGold;
	/**
	 * These measured text sizes let draw place the player's income just after the gold number and
	 * right-align the opponent's income.
	 */
	GlyphLayout layout = new GlyphLayout(), opponentIncomeLayout = new GlyphLayout();
	TextureRegion playerTextureBase, opponentTextureBase;
	BitmapFont font, incomeFont;
	int opponentIncome, playerIncome;
	private final float rightPadding;

	public GoldActor(float x, float y, float rightPadding) {
		playerTextureBase = AssetLoader.hudPlayerGoldBase;
		opponentTextureBase = AssetLoader.hudOpponentGoldBase;
		font = AssetLoader.yellow64;
		incomeFont = AssetLoader.yellow48;
		this.rightPadding = rightPadding;

		// Uses the actor's current width and height, so only the position changes here.
		setBounds(x, y, getWidth(), getHeight());

		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// The cast assumes this actor is added to a HudStage.
				HudStage stage = (HudStage) getStage();
				stage.batcher.setColor(stage.batcher.getColor().r, stage.batcher.getColor().g, stage.batcher.getColor().b, 0.4f);
				stage.elapsedTime = 0;
				return super.touchDown(event, x, y, pointer, button);
			}
		});

		GameObserver.getPlayer(true).addGoldObserver(this);
		GameObserver.getPlayer(false).addGoldObserver(this);
		// Fills the cached values before the first draw, since no observer notice may have arrived
		// yet.
		update();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Adding the layout height lifts the text, which is drawn downward from y, so it sits
		// above getY().
		font.draw(batch, String.valueOf(currentGold), getX(), getY() + (layout.height));
		incomeFont.draw(batch, "+" + String.valueOf(playerIncome), getX() + layout.width, getY() + (layout.height));

		// Padding from right of screen.
		incomeFont.draw(batch, "+" + String.valueOf(opponentIncome), Configuration.WORLD_WIDTH - rightPadding - opponentIncomeLayout.width, getY() + 64);
	}

	@Override
	public void update() {
		currentGold = GameObserver.getPlayer(true).getGold();
		opponentIncome = GameObserver.getPlayer(false).getIncome();
		playerIncome = GameObserver.getPlayer(true).getIncome();

		layout.setText(font, String.valueOf(currentGold));
		opponentIncomeLayout.setText(incomeFont, "+" + String.valueOf(opponentIncome));
	}
}
