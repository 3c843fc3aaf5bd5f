/*
 * A 196-pixel sell button for one tower. It shows the tower's sell price in gold text and holds a
 * child info actor tied to a sell warning window. A touch that arrives unhandled outside the HowTo
 * game type is claimed. On release it sells the tower from the given area through GameObserver,
 * then closes the overlay window.
 */
package com.elrolia.game.actors.tower;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.elrolia.common.Enums;
import com.elrolia.game.GameObserver;
import com.elrolia.game.actors.area.AreaGroup;
import com.elrolia.game.actors.unit.UnitInfoActor;
import com.elrolia.game.gameobjects.towers.Tower;
import com.elrolia.game.helpers.AssetLoader;

public class TowerSellSelectionActor extends Group {

	GlyphLayout layout = new GlyphLayout();
	/**
	 * The displayed price is captured once at construction.
	 */
	private final int cost;
	private TextureRegion activeTexture;
	private final BitmapFont goldFont;
	private final AreaGroup areaGroup;
	private final TowerSellInfoWindow infoWindow;


	public TowerSellSelectionActor(Tower tower, AreaGroup areaGroup) {
		this.activeTexture = AssetLoader.towerSell;
		this.cost = tower.getSellPrice();
		this.goldFont = AssetLoader.yellow32;
		// Area from which the tower will be sold.
		this.areaGroup = areaGroup;
		setBounds(getX(), getY(), 196, 196);
		infoWindow = new TowerSellInfoWindow("", AssetLoader.defaultSkin);
		UnitInfoActor infoActor = new UnitInfoActor(infoWindow);
		addActor(infoActor);
		this.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				
				// Returning false, in HowTo mode or when the touch is already handled, means this
				// listener never receives touchUp, so no sale happens.
				if (GameObserver.gameType == Enums.GameType.HowTo)
					return false;
                if(event.isHandled())
					return false;
				
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				GameObserver.playerTowerSell(true, tower, areaGroup);
				GameObserver.closeOverlayWindow();
			}

		});
		
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(activeTexture, this.getX(), this.getY(), this.getWidth(), this.getHeight());
		layout.setText(goldFont, "" + cost);
		// Right-aligns the price 24 pixels in from the right edge. With width 196 and a text width
		// of 40, it starts at x + 132.
		goldFont.draw(batch, layout, getX() + getWidth() - layout.width - 24, getY() + 32);
		// Drawn last, so child actors such as the info icon appear over the button texture.
		super.draw(batch, parentAlpha);
	}
	public TowerSellInfoWindow getInfoWindow() {
		return infoWindow;
	}

}
