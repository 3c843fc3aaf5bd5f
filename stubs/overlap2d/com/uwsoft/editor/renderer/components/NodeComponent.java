// Stand-in for the Overlap2D runtime's NodeComponent: a composite entity's item entities, in listing order.
package com.uwsoft.editor.renderer.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.utils.Array;

public class NodeComponent implements Component {
    public final Array<Entity> children = new Array<Entity>();
}
