// Stand-in for the Overlap2D runtime's DimensionsComponent: an item entity's size.
package com.uwsoft.editor.renderer.components;

import com.badlogic.ashley.core.Component;

public class DimensionsComponent implements Component {
    public float width, height;
}
