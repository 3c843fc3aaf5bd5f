// Stand-in for the Overlap2D runtime's CompositeItemVO: a scene item, an image when it names an atlas
// region, a label when it holds text, else a composite with its own layers and items (listed bottom to top).
package com.uwsoft.editor.renderer.data;

import com.badlogic.gdx.utils.Array;

public class CompositeItemVO {
    public String name, image, text, layerName;
    public float x, y, width, height;
    public Array<LayerItemVO> layers = new Array<LayerItemVO>();
    public Array<CompositeItemVO> items;

    public CompositeItemVO() {
    }

    public CompositeItemVO(CompositeItemVO vo) {
        name = vo.name;
        image = vo.image;
        text = vo.text;
        layerName = vo.layerName;
        x = vo.x;
        y = vo.y;
        width = vo.width;
        height = vo.height;
        layers = vo.layers;
        items = vo.items;
    }
}
