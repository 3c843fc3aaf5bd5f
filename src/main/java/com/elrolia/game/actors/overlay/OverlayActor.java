/*
 * Holds overlay slot actors inside a panel that is fixed at 1182 by 197 and starts hidden.
 * UnitButton shows and hides it and inspects its first slot through getSlots.
 */
package com.elrolia.game.actors.overlay;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import java.util.ArrayList;

public class OverlayActor extends Group {

    OverlayInputListener inputListener = new OverlayInputListener();

    public OverlayActor(float x, float y) {
        setBounds(x, y, 1182, 197);
        setVisible(false);
        addListener(inputListener);

    }

    /**
     * Returns a new list of the children that are OverlaySlotActor, in child order. Other child
     * types are skipped, and the list is empty if there are none.
     */
    public ArrayList<OverlaySlotActor> getSlots() {
        ArrayList<OverlaySlotActor> tempArray = new ArrayList<>();

        for (Actor slot : getChildren()) {
            if (slot instanceof OverlaySlotActor) {
                tempArray.add((OverlaySlotActor) slot);
            }
        }

        return tempArray;
    }


    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    private class OverlayInputListener extends InputListener{

        public OverlayInputListener() {
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

            // Returning false leaves the touch unhandled, so this listener gets no matching
            // touchUp.
            return false;
        }
    }

}
