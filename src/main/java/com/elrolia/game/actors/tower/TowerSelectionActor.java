/*
 * A shop slot button that offers one tower for an area. It draws a slot background, the tower
 * image (the disabled version when gold is short), the price, and an info button child. act picks
 * the image each frame from the player's gold. A touch closes open info windows, then upgrades the
 * area's tower if it has one or adds this tower otherwise. The button is drawn only while its
 * parent is an OverlaySlotActor.
 */
package com.elrolia.game.actors.tower;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.elrolia.game.GameObserver;
import com.elrolia.game.actors.area.AreaGroup;
import com.elrolia.game.actors.overlay.InfoWindow;
import com.elrolia.game.actors.overlay.OverlaySlotActor;
import com.elrolia.game.gameobjects.towers.Tower;
import com.elrolia.game.helpers.AssetLoader;

public class TowerSelectionActor extends Group {

	GlyphLayout layout = new GlyphLayout();
	Tower tower;
	AreaGroup ownerAreaGroup;
	TextureRegion texture;

	private final TextureRegion slotTexture;
	private final BitmapFont goldFont;

	TowerInfoWindow infoWindow;

	public TowerSelectionActor(Tower tower, AreaGroup ownerAreaGroup) {
		this.tower = tower;
		this.ownerAreaGroup = ownerAreaGroup;
		// Set textures:
		texture = tower.overlayActiveTexture;
		slotTexture = AssetLoader.slot;
		goldFont = AssetLoader.yellow32;

		// The price text is measured once here, so draw reuses this layout.
		layout.setText(goldFont, "" + tower.getPrice());
		// A fixed 196 by 196 square; the info button sits 96 pixels in from the top-right corner.
		setBounds(0, 0, 196, 196);

		// Add tower info button in top-right corner.
		infoWindow = new TowerInfoWindow("", AssetLoader.defaultSkin, tower);
		TowerInfoActor infoActor = new TowerInfoActor(infoWindow);
		addActor(infoActor);
		infoActor.setPosition(getWidth() - 96, getHeight() - 96);
		// Set listeners:
		addListener(new SelectionActorInputListener(this));
	}

	@Override
	public void act(float delta) {
		// Picks the texture each frame from whether the player can afford the price.
		if (GameObserver.playerHasEnoughGold(tower.getPrice())) {
			this.texture = tower.overlayActiveTexture;
		} else
			this.texture = tower.overlayDisabledTexture;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		// Under any other parent, neither this actor nor its children are drawn.
		if (getParent() instanceof OverlaySlotActor) {
			batch.draw(slotTexture, getX(), getY(), getWidth(), getHeight());
			batch.draw(texture, getX(), getY(), getWidth(), getHeight());
			// Right-aligns the price 24 pixels from the right edge, with its baseline 32 pixels
			// above the bottom.
			goldFont.draw(batch, layout, getX() + getWidth() - layout.width - 24, getY() + 32);
			super.draw(batch, parentAlpha);
		}
	}
	public InfoWindow getInfoWindow() {
		return infoWindow;
	}
	private class SelectionActorInputListener extends InputListener {

		TowerSelectionActor owner;

		public SelectionActorInputListener(TowerSelectionActor towerSelectionActor) {
			this.owner = towerSelectionActor;
		}

		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			boolean result = true;
			// The sound plays on every touch, even one already handled.
			GameObserver.soundSelectionPressed();
			// When another listener has already handled this touch, it returns false and places or
			// upgrades nothing.
			if (event.isHandled()) {
				result = false;
			} else {
				GameObserver.closeAllInfoWindows();
				// Whether the area already has a tower decides between upgrade and add.
				if (owner.ownerAreaGroup.isHasTower())
					GameObserver.playerTowerUpgrade(owner.tower, owner.ownerAreaGroup);
					else
					GameObserver.playerTowerAdd(true, owner.tower, owner.ownerAreaGroup);
				}
			return result;
		}
	}
}
