/*
 * Represents one playable level by its numeric id. The thumbnail is loaded eagerly in the
 * constructor, while the tiled map is built only when loadLevelMap is called. getMap and getRoads
 * rely on that call having happened first.
 */
package com.elrolia.game.gameobjects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.math.Vector2;
import com.elrolia.common.LevelObject;
import com.elrolia.game.helpers.AssetLoader;

import java.util.ArrayList;

public class Level {

    public LevelObject levelObject;
    public TextureRegion thumbnail;
    final int id;
    Map map;


    public Level(int id) {
        this.id = id ;
        // The id is spliced into the asset path, so id 3 loads "maps/map3.png".
        this.thumbnail = new TextureRegion(new Texture(Gdx.files.internal("maps/map" + this.id + ".png")));
    }

    public void loadLevelMap() {
        TiledMap tiledMap = AssetLoader.loadLevelMap(id);
        // Replaces any map built by an earlier call, so calling this again rebuilds the level's
        // map and its road list.
        map = new Map(tiledMap);
    }

    public int getId() {
        return id;
    }

    public Map getMap() {
        return map;
    }

    public ArrayList<Vector2> getRoads() {
        // Needs loadLevelMap to have run first, since map is unset until then.
        return map.getRoads();
    }

    @Override
    public int hashCode() {
        // Hashes by id alone, matching equals, so levels with the same id collide in hash-based
        // collections.
        return id;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if (!(obj instanceof Level)) {
            result = false;
        } else if (obj != this && ((Level) obj).id != id) {
            result = false;
        }
        return result;
    }

}
