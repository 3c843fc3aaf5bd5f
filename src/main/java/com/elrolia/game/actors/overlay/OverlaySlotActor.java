package com.elrolia.game.actors.overlay;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * One of the six 196x196 slots of the overlay; the selection actor put in it draws the slot.
 */
public class OverlaySlotActor extends Group {

    public OverlaySlotActor(float x, float y) {
        setBounds(x, y, 196, 196);
    }
}
