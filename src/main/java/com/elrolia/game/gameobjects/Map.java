/*
 * Wraps a loaded tiled map and computes its size in pixels from the map's tile properties. Roads
 * are read once in the constructor through GodClass.worldReader, while area groups are read again
 * on every getAreas call. Rendering goes through a renderer that must be supplied with setRenderer
 * before render is called.
 */
package com.elrolia.game.gameobjects;

import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapRenderer;
import com.badlogic.gdx.math.Vector2;
import com.elrolia.GodClass;
import com.elrolia.game.actors.area.AreaGroup;

import java.util.ArrayList;

public class Map {

    ArrayList<AreaGroup> areas;
    TiledMap tiledMap;
    private int width;
    private int height;
    TiledMapRenderer tiledMapRenderer;
    ArrayList<Vector2> roads;

    public Map(TiledMap tiledMap) {
        this.tiledMap = tiledMap;
        int numTilesInRow = (int) this.tiledMap.getProperties().get("width");
        // Pixel width is tiles per row times tile width, e.g. 20 tiles of 32 px give 640.
        width = numTilesInRow * (int) this.tiledMap.getProperties().get("tilewidth");
        int numTilesInColumn = (int) this.tiledMap.getProperties().get("height");
        height = numTilesInColumn * (int) this.tiledMap.getProperties().get("tileheight");
        // Runs last, after tiledMap and both sizes are set, because the reader is handed this
        // partly built map.
        roads = GodClass.worldReader.readRoad(this);
    }

    public void setRenderer(TiledMapRenderer r) {
        tiledMapRenderer = r;
    }

    public void render() {
        // Uses whatever renderer setRenderer last stored, so that call must come before the first
        // render.
        tiledMapRenderer.render();
    }

    public TiledMap getTiledMap() {
        return tiledMap;
    }

    public ArrayList<AreaGroup> getAreas() {
        // Calls the reader on each invocation instead of caching, so every call returns a freshly
        // built list.
        return GodClass.worldReader.readAndCreateAreaGroups(this);
    }

    public ArrayList<Vector2> getRoads() {
        return roads;
    }

    public TiledMapRenderer getTiledMapRenderer() {
        return tiledMapRenderer;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

}
