package com.elrolia.screens.helpers;

import com.badlogic.gdx.input.GestureDetector;
import com.elrolia.game.GameObserver;
import com.elrolia.game.actors.overlay.OverlayActor;
import com.elrolia.game.gameobjects.Map;

/**
 * Touches on the map that no actor took: a tap shows the tower areas, a touch closes the open overlay.
 */
public class GestureDetectorListener extends GestureDetector.GestureAdapter {

    private final OverlayActor overlayWindow;

    public GestureDetectorListener(OverlayActor overlayWindow, CustomViewport viewport, Map map) {
        this.overlayWindow = overlayWindow;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        GameObserver.clearScreen();
        if (overlayWindow.isVisible()) {
            GameObserver.clearAndCloseOverlayWindow();
        }
        return false;
    }

    @Override
    public boolean tap(float x, float y, int count, int button) {
        GameObserver.showAllAreas();
        return false;
    }
}
