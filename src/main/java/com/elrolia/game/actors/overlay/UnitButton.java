/*
 * Draws a 196-unit square button that opens the overlay panel filled with unit choices, or closes
 * the panel when it already shows units. Its texture follows the overlay state: default when
 * closed, pressed while units show, and the tower texture when openOverlayWindowSelection opens
 * the panel for something else. Filling and clearing the panel go through GameObserver.
 */
package com.elrolia.game.actors.overlay;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.elrolia.common.Enums;
import com.elrolia.game.GameObserver;
import com.elrolia.game.actors.unit.UnitSelectionActor;
import com.elrolia.game.helpers.AssetLoader;

public class UnitButton extends Actor{

    Action completeAction = new Action() {
        @Override
        public boolean act(float delta) {
            overlayActor.setVisible(false);
            return true;
        }
    };
    private boolean unitOverlay = false;


    TextureRegion defaultTexture = AssetLoader.overlayUnitButton;
    TextureRegion unitTexture = AssetLoader.overlayUnitButtonPressed;
    TextureRegion towerTexture = AssetLoader.overlayUnitTowerButton;

    TextureRegion textureRegion = defaultTexture;

    OverlayActor overlayActor;
    UnitButtonInputListener inputListener;

    public UnitButton(float x, float y, OverlayActor actor) {
        overlayActor = actor;

       inputListener = new UnitButtonInputListener();
       addListener(inputListener);

        setBounds(x, y, 196, 196);

    }

    public void openOverlayWindowSelection() {
        overlayActor.setVisible(true);
        textureRegion = towerTexture;
    }

    private void addUnitsToOverlay(){
        GameObserver.addPlayerUnitSelectionsToOverlay();
    }

    public void closeOverlayWindow(){
       overlayActor.setVisible(false);
       textureRegion = defaultTexture;
    }

    private void openOverlayWindowUnit(){
        overlayActor.setVisible(true);
    }

    public void draw(Batch batch, float parentAlpha) {
        batch.draw(textureRegion, getX(), getY(), getWidth(), getHeight());
    }

    public void act(float delta) {

    }

    private class UnitButtonInputListener extends InputListener{
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            if(GameObserver.gameType == Enums.GameType.HowTo){
                // In the tutorial only steps 2 and 10 accept a touch and advance the count.
                // Returning false at other steps means touchUp below never runs.
                if (GameObserver.gameManager.tutorialSteps != 2 && GameObserver.gameManager.tutorialSteps != 10) return false;
                GameObserver.gameManager.tutorialSteps++;
            }
            return true;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

            GameObserver.soundUnitButtonPressed();

            unitOverlay = false;
            // The first slot is read whenever the overlay is visible, so at that point the overlay
            // must hold at least one slot.
            if(overlayActor.isVisible()){
                // an open unit overlay is only closed; any other overlay is replaced by the unit overlay
                if(overlayActor.getSlots().get(0).getChildren().size != 0) {
                        if (overlayActor.getSlots().get(0).getChildren().first() instanceof UnitSelectionActor) unitOverlay = true;
                }

                // The panel is cleared and closed before any reopen, so switching from another
                // overlay does not mix its old content with the unit selections.
                GameObserver.clearAndCloseOverlayWindow();

                closeOverlayWindow();
            }

            // This runs when the overlay was hidden, or when a non-unit overlay was just closed.
            // The panel is made visible before the units are added, and the texture switches to
            // pressed.
            if(!unitOverlay) {
                openOverlayWindowUnit();
                addUnitsToOverlay();
                textureRegion = unitTexture;
            }
        }
    }
}
