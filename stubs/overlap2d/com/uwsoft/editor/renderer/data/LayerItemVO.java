// Stand-in for the Overlap2D runtime's LayerItemVO: a composite's layer and whether it starts shown.
package com.uwsoft.editor.renderer.data;

public class LayerItemVO {
    public String name;
    public boolean visible;
}
