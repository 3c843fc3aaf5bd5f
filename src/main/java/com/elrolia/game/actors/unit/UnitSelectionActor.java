/*
 * A selectable slot for one unit. Each frame, act picks the active or disabled overlay depending
 * on whether GameObserver reports enough gold for the unit's price. draw layers the slot, the
 * overlay, the price, the power and then the child info button. A touch hands the unit to
 * GameObserver.playerAddUnit unless the info button already handled it or the HowTo tutorial is on
 * step 11.
 */
package com.elrolia.game.actors.unit;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.elrolia.common.Enums;
import com.elrolia.game.GameObserver;
import com.elrolia.game.actors.overlay.InfoWindow;
import com.elrolia.game.gameobjects.units.Unit;
import com.elrolia.game.helpers.AssetLoader;

public class UnitSelectionActor extends Group {
    private Unit unit;

    private final TextureRegion slotTexture;
    private TextureRegion texture;

    UnitInfoWindow infoWindow;

    private final BitmapFont goldFont;
    private final BitmapFont powerFont;

    /**
     * Reused every frame to measure the price text width for right alignment.
     */
    GlyphLayout layout = new GlyphLayout();

    public UnitSelectionActor(Unit u) {
        unit = u;

        setBounds(0, 0, 196, 196);

        //get slot texture
        slotTexture = AssetLoader.slot;

        texture = unit.getOverlayActiveTexture();

        infoWindow = new UnitInfoWindow("", AssetLoader.defaultSkin, unit);
        UnitInfoActor infoActor = new UnitInfoActor(infoWindow);
        // At 196-72=124 the 48px icon, inset 24, spans 148 to 196, flush with the slot's top-right
        // corner.
        infoActor.setPosition(getWidth() - 72, getHeight() - 72);

        goldFont = AssetLoader.yellow32;
        powerFont = AssetLoader.blue32;

        addActor(infoActor);

        addListener(new SelectionActorInputListener(this));
    }

    @Override
    public void act(float delta) {
        //use the active overlay only while the unit is affordable.
        if(GameObserver.playerHasEnoughGold(unit.getPrice()))
            texture =  unit.getOverlayActiveTexture();
        else
            texture = unit.getOverlayDisabledTexture();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(slotTexture, getX(), getY(), getWidth(), getHeight());

        batch.draw(texture, getX(), getY(), getWidth(), getHeight());

        layout.setText(goldFont, "" + unit.getPrice());
        // Right-aligned: for a text 40px wide, x = left + 196 - 40 - 24 = left + 132.
        goldFont.draw(batch, "" + unit.getPrice(), getX() + getWidth() - layout.width - 24, getY() + 35);
        powerFont.draw(batch,"" + unit.getPower(), getX() + 24, getY() + 35);

        // Group drawing renders the info button last, so it stays on top of the slot art.
        super.draw(batch, parentAlpha);
    }

    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    private class SelectionActorInputListener extends InputListener {
        UnitSelectionActor outerClass;

        public SelectionActorInputListener(UnitSelectionActor unitSelectionActor) {
            outerClass = unitSelectionActor;
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

            // In the HowTo mode at tutorial step 11 the touch is swallowed with no sound or unit
            // added.
            if(GameObserver.gameType != Enums.GameType.HowTo || GameObserver.gameManager.tutorialSteps != 11) {
                GameObserver.soundSelectionPressed();
                // Child listeners run first as the event bubbles up, so a tap on the info button
                // arrives here already handled and adds no unit, although the sound has already
                // played.
                if (event.isHandled()) return false;

                GameObserver.closeAllInfoWindows();
                GameObserver.playerAddUnit(unit);
                return true;
            }
            return true;
        }
    }
}
