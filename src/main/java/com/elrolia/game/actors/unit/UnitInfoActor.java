/*
 * Draws a square 96px button that toggles an InfoWindow. A touch hides the window when it is
 * visible. Otherwise it runs GameObserver.closeAllInfoWindows, shows the window and adds it to
 * this button's parent just above the parent's top edge. The listener reads the enclosing actor's
 * parent, so the button must be inside a group before it is touched.
 */
package com.elrolia.game.actors.unit;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.elrolia.game.GameObserver;
import com.elrolia.game.actors.overlay.InfoWindow;
import com.elrolia.game.helpers.AssetLoader;

public class UnitInfoActor extends Actor {
    private final TextureRegion texture;

    public UnitInfoActor(InfoWindow infoWindow) {
        this.texture = AssetLoader.infoButton;

        // Keeps the current position (0,0 for a new actor) and fixes the touch area at 96 by 96.
        setBounds(getX(), getY(), 96, 96);
        addListener(new UnitInfoActorListener(infoWindow));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Icon is drawn centered inside the 96px bounds.
        batch.draw(texture, getX() + 24, getY() + 24, 48, 48);
    }

    private class UnitInfoActorListener extends InputListener {
        private final InfoWindow infoWindow;

        public UnitInfoActorListener(InfoWindow infoWindow){
            this.infoWindow = infoWindow;
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            if(infoWindow.isVisible())
                infoWindow.setVisible(false);
            else {
                GameObserver.closeAllInfoWindows();

                infoWindow.setVisible(true);
                // Coordinates are in the parent's space, so the window sits 2px above the parent's
                // top edge, aligned to its left side.
                infoWindow.setPosition (0, UnitInfoActor.this.getParent().getHeight() + 2);
                UnitInfoActor.this.getParent().addActor(infoWindow);
            }
            // Returning true marks the event handled, which the parent slot checks before acting
            // on the same touch.
            return true;
        }
    }
}
