// Stand-in for the Overlap2D runtime's TransformComponent: an item entity's position and origin.
package com.uwsoft.editor.renderer.components;

import com.badlogic.ashley.core.Component;

public class TransformComponent implements Component {
    public float x, y, originX, originY;
}
