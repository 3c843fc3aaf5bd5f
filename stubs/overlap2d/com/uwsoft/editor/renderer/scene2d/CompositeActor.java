// Stand-in for the Overlap2D runtime's CompositeActor: a Group of the item's Images, Labels and nested CompositeActors.
package com.uwsoft.editor.renderer.scene2d;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.uwsoft.editor.renderer.data.CompositeItemVO;
import com.uwsoft.editor.renderer.data.LayerItemVO;
import com.uwsoft.editor.renderer.resources.ResourceManager;

public class CompositeActor extends Group {

    public CompositeActor(CompositeItemVO vo, ResourceManager rm) {
        setBounds(vo.x, vo.y, vo.width, vo.height);
        for (CompositeItemVO item : vo.items) {
            Actor actor = item.image != null ? new Image(rm.getTextureRegion(item.image))
                    : item.text != null ? label(item.text, rm) : new CompositeActor(item, rm);
            actor.setBounds(item.x, item.y, item.width, item.height);
            actor.setName(item.name);
            // the user object holds the child's layer name
            actor.setUserObject(item.layerName);
            addActor(actor);
        }
        for (LayerItemVO layer : vo.layers) {
            setLayerVisibility(layer.name, layer.visible);
        }
    }

    // A word centred on the items below it, in the skin's default style; touches pass through to them
    private static Label label(String text, ResourceManager rm) {
        Label label = new Label(text, rm.getSkin());
        label.setAlignment(Align.center);
        label.setTouchable(Touchable.disabled);
        return label;
    }

    public Actor getItem(String identifier) {
        for (Actor actor : getChildren()) {
            if (identifier.equals(actor.getName())) return actor;
        }
        return null;
    }

    public void setLayerVisibility(String layerName, boolean visible) {
        for (Actor actor : getChildren()) {
            if (layerName.equals(actor.getUserObject())) actor.setVisible(visible);
        }
    }
}
