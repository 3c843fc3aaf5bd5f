// Stand-in for the Overlap2D runtime's ResourceManager: loads a scene folder's atlas, frees it on dispose, and reads its scene files.
package com.uwsoft.editor.renderer.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Json;
import com.uwsoft.editor.renderer.data.ProjectInfoVO;
import com.uwsoft.editor.renderer.data.SceneVO;
import com.uwsoft.editor.renderer.utils.MySkin;

public abstract class ResourceManager {

    protected String scenesPath = "scenes", packResolutionName = "orig", particleEffectsPath = "particles",
            spriteAnimationsPath = "sprite_animations", spriterAnimationsPath = "spriter_animations",
            spineAnimationsPath = "spine_animations", fontsPath = "freetypefonts";
    protected ProjectInfoVO projectVO;
    private TextureAtlas mainPack;

    public void initAllResources() {
        loadProjectVO();
        loadAssets();
    }

    public abstract void loadAssets();

    public abstract ProjectInfoVO loadProjectVO();

    public abstract MySkin getSkin();

    public void loadAtlasPack() {
        mainPack = new TextureAtlas(Gdx.files.internal(packResolutionName + "/pack.atlas"));
    }

    // The stand-in's scenes hold only images, composites and labels in the skin's font:
    // no particles, animations or fonts to load
    public void loadParticleEffects() { }

    public void loadSpineAnimations() { }

    public void loadSpriteAnimations() { }

    public void loadSpriterAnimations() { }

    public void loadFonts() { }

    public void dispose() {
        mainPack.dispose();
    }

    public TextureRegion getTextureRegion(String name) {
        return mainPack.findRegion(name);
    }

    public SceneVO getSceneVO(String sceneName) {
        return new Json().fromJson(SceneVO.class, Gdx.files.internal(scenesPath + "/" + sceneName + ".dt"));
    }
}
