/*
 * Fill-scaling viewport that turns the screen offsets it is given into world-unit padding, then
 * lays itself out from the left edge with a doubled vertical offset.
 */
package com.elrolia.screens.helpers;

import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

public class CustomViewport extends ScalingViewport {

    // Scene padding offsets, recalculated whenever the screen bounds change
    public float paddingBottom;
    public float paddingRight;

    public CustomViewport(int maxWorldWidth, int maxWorldHeight) {
        super(Scaling.fill, maxWorldWidth, maxWorldHeight);
    }

    public CustomViewport(float maxWorldWidth, float maxWorldHeight) {
        super(Scaling.fill, maxWorldWidth, maxWorldHeight);
    }

    @Override
    public void setScreenBounds(int screenX, int screenY, int screenWidth, int screenHeight) {
        float screenAspectRatio = screenWidth / (float)screenHeight;
        // Convert the screen offsets into world units
        paddingBottom = (Math.abs(screenY * getWorldHeight()/(screenHeight-Math.abs(screenY)*2))*2f);
        paddingRight = (Math.abs(screenX * getWorldWidth()/(screenWidth-Math.abs(screenX))*2f));
        // The horizontal offset is dropped, so the viewport always starts at x 0.
        super.setScreenBounds(0, screenY*2, screenWidth, screenHeight);
    }
}
