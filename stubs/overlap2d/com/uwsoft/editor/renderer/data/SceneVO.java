// Stand-in for the Overlap2D runtime's SceneVO: a scene file, {composite: root item}.
package com.uwsoft.editor.renderer.data;

public class SceneVO {
    public CompositeItemVO composite;
}
