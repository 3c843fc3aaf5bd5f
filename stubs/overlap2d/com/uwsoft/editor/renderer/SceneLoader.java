// Stand-in for the Overlap2D runtime's SceneLoader: reads a scene and builds its ashley entity tree (nothing is rendered).
package com.uwsoft.editor.renderer;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.uwsoft.editor.renderer.components.DimensionsComponent;
import com.uwsoft.editor.renderer.components.NodeComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.data.CompositeItemVO;
import com.uwsoft.editor.renderer.data.SceneVO;
import com.uwsoft.editor.renderer.resources.ResourceManager;

public class SceneLoader {

    private final ResourceManager rm;
    private final Engine engine = new Engine();
    private SceneVO sceneVO;
    private Entity root;

    public SceneLoader(ResourceManager rm) {
        this.rm = rm;
    }

    /**
     * This stub ignores the viewport, unlike the Overlap2D runtime, which stores it on the scene's
     * root entity for rendering.
     */
    public void loadScene(String sceneName, Viewport viewport) {
        sceneVO = rm.getSceneVO(sceneName);
        root = createEntity(sceneVO.composite);
    }

    // One entity per item; composites get a NodeComponent holding their items in listing order
    private Entity createEntity(CompositeItemVO vo) {
        Entity entity = new Entity();
        TransformComponent transform = new TransformComponent();
        transform.x = vo.x;
        transform.y = vo.y;
        DimensionsComponent dimensions = new DimensionsComponent();
        dimensions.width = vo.width;
        dimensions.height = vo.height;
        entity.add(transform).add(dimensions);
        if (vo.items != null) {
            NodeComponent node = new NodeComponent();
            for (CompositeItemVO item : vo.items) {
                node.children.add(createEntity(item));
            }
            entity.add(node);
        }
        engine.addEntity(entity);
        return entity;
    }

    public SceneVO getSceneVO() {
        return sceneVO;
    }

    public Entity getRoot() {
        return root;
    }

    public Engine getEngine() {
        return engine;
    }
}
