/*
 * Draws a multi-line debug readout at the top centre of the world while Configuration.debugEnabled
 * is set. It shows pointer position, frame rate, frame timings and units killed. Every draw call
 * is timed with a Watcher and added to a running total, and the readout shows the average time per
 * call.
 */
package com.elrolia.game.actors.hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.elrolia.GodClass;
import com.elrolia.game.helpers.AssetLoader;
import com.elrolia.utils.Configuration;
import com.elrolia.utils.Watcher;

import java.util.concurrent.TimeUnit;

/**
 * This is basically for debugging issues
 */
@SuppressWarnings("Duplicates")
public class DebugActor extends Actor {

	public double time = 0;

	private float ping;
	public float xx, yy;

	Watcher watcher = new Watcher(TimeUnit.MILLISECONDS);

	private double[] vars = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

	private double drawCount = 0;
	private BitmapFont font;

	public DebugActor(float width, float height) {
		font = AssetLoader.debugFont;
		// The left edge is the horizontal centre and y is the world top, so the text, drawn
		// downward from y, hangs just below the top.
		setBounds(Configuration.WORLD_WIDTH / 2, Configuration.WORLD_HEIGHT, width, height);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The count and timing also run when debug output is off, so the average covers every draw
		// call.
		drawCount++;
		watcher.start();

		if (Configuration.debugEnabled) {
			// Maps the screen pointer position, whose y grows downward, into world units; the
			// actor must sit in a group on a stage.
			Vector2 coordinate = getParent().getStage().getViewport().unproject(new Vector2(Gdx.input.getX(), Gdx.input.getY()));

			font.draw(batch, String.format("X: %.0f  | Y: %.0f \nX: %d  | Y: %d \nFPS: %d | Delta:       %.2f ms \nMapRender:             %.2f ms \nLogicUpdate:           %.2f ms \nPlayerStageDraw:       %.2f ms \nHudOverlayDraw:        %.2f ms \nRenderTime:            %.2f ms \nRenderTimeCalc:        %.2f ms \nThisDraw:              %.2f ms \nUnits Killed:          %d item", coordinate.x, coordinate.y, Gdx.input.getX(), Gdx.input.getY(), Gdx.graphics.getFramesPerSecond(), Gdx.graphics.getRawDeltaTime() * 1000, vars[2], vars[3], vars[4], vars[5], vars[7], vars[8], time / drawCount, GodClass.statisticHandler.getUnitKilled()), getX(), getY());
		}
		// The average shown above is read before this call's time is added. For example, three
		// calls totalling 6 ms show 6 / 4 = 1.5 ms on the fourth call.
		time += watcher.end();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}
}
