/*
 * Draws a 48-pixel info icon centred in a 96-pixel square and toggles a tower's info window when
 * touched. Before opening, it closes every other info window through GameObserver, then places the
 * window just above this actor's parent and adds it to that parent.
 */
package com.elrolia.game.actors.tower;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.elrolia.game.GameObserver;
import com.elrolia.game.helpers.AssetLoader;

public class TowerInfoActor extends Actor {
	private final TextureRegion texture = AssetLoader.infoButton;

	public TowerInfoActor(TowerInfoWindow infoWindow) {
		setBounds(getX(), getY(), 96, 96);
		addListener(new TowerInfoActorListener(infoWindow));
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The 24-pixel offsets centre the 48x48 icon inside the 96x96 bounds set in the
		// constructor.
		batch.draw(texture, getX() + 24, 24 + getY(), 48, 48);
	}

	private class TowerInfoActorListener extends InputListener {
		private final TowerInfoWindow infoWindow;

		public TowerInfoActorListener(TowerInfoWindow infoWindow) {
			this.infoWindow = infoWindow;
		}
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			if (infoWindow.isVisible()) {
				infoWindow.setVisible(false);
			} else {
				GameObserver.closeAllInfoWindows();
				infoWindow.setVisible(true);
				// The window is placed at the parent's left edge, two pixels above its top.
				// getParent() here is the outer actor's parent, so the actor must already sit in a
				// group when touched.
				infoWindow.setPosition(0, getParent().getHeight() + 2);
				getParent().addActor(infoWindow);
			}
			return true;
		}
	}
}
