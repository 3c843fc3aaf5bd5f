/*
 * Loads editor scene assets from a chosen root folder by prepending that root to every asset
 * directory the base ResourceManager uses. It also reads the project description from that root
 * and supplies a skin built from skins/uiskin.json.
 */
package com.elrolia.screens.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.uwsoft.editor.renderer.data.ProjectInfoVO;
import com.uwsoft.editor.renderer.resources.ResourceManager;
import com.uwsoft.editor.renderer.utils.MySkin;

public class CustomResourceManager extends ResourceManager {

    // Overriding to change the assets directories of resource manager
    // Also creating a skin from uiskin.json in the assets folder
    String path;
    private final MySkin skin;

    public CustomResourceManager(String path){
        super();
        this.path = path;
        // The prefixes are applied after super(), so they extend the base class defaults. The path
        // is prepended as-is, so with "assets/" a "fonts/" default becomes "assets/fonts/".
        scenesPath = path + scenesPath;
        packResolutionName = path + packResolutionName;
        particleEffectsPath = path + particleEffectsPath;
        spriteAnimationsPath = path + spriteAnimationsPath;
        spriterAnimationsPath = path + spriterAnimationsPath;
        spineAnimationsPath = path + spineAnimationsPath;
        fontsPath = path + fontsPath;

        skin = new MySkin(Gdx.files.internal("skins/uiskin.json"));
    }

    // Fonts are loaded with the "orig" resolution name
    @Override
    public void loadAssets(){
        loadAtlasPack();
        loadParticleEffects();
        loadSpineAnimations();
        loadSpriteAnimations();
        loadSpriterAnimations();
        // The atlas pack has already loaded with the prefixed name, and this overwrite drops that
        // prefix so fonts load from "orig".
        packResolutionName = "orig";
        loadFonts();
    }

    @Override
    public ProjectInfoVO loadProjectVO() {
        FileHandle file = Gdx.files.internal(path + "project.dt");
        Json json = new Json();
        projectVO = json.fromJson(ProjectInfoVO.class, file.readString());
        // Appends the original resolution to the listed ones, again on each call.
        projectVO.resolutions.add(projectVO.originalResolution);
        return projectVO;
    }

    @Override
    public MySkin getSkin() {
        return skin;
    }

    @Override
    public void dispose() {
        super.dispose();
        // The skin is not owned by the base class, so it is disposed here after the base
        // resources.
        skin.dispose();
    }
}
