package com.elrolia.game.helpers;

import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.objects.EllipseMapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.Vector2;
import com.elrolia.game.actors.area.AreaGroup;
import com.elrolia.game.gameobjects.Map;

import java.util.ArrayList;

public class WorldReader {

	public ArrayList<EllipseMapObject> roads;
	
	/**
	 * Creates areaGroups which can have tower on them from the collision layer of the map data. (which were done using Tiled editor)
	 * @param map has collision layer
	 * @return areaGroups
	 */
	public ArrayList<AreaGroup> readAndCreateAreaGroups(Map map) {
		ArrayList<AreaGroup> actorArray = new ArrayList<AreaGroup>();
		MapLayer collisionObjectLayer = map.getTiledMap().getLayers().get("collision");
		MapObjects objects = collisionObjectLayer.getObjects();
		int i = 0;
		for (RectangleMapObject object : objects.getByType(RectangleMapObject.class)) {
			AreaGroup tempAreaGroup = new AreaGroup(i++,object.getRectangle().getX(),
					object.getRectangle().getY());
			actorArray.add(tempAreaGroup);
		}
		return actorArray;
	}
	
	/**
	 * Creates roads for the game from the road layer of the map data. (which were done using Tiled editor)
	 * @param map has road layer
	 * @return road points
	 */
	public ArrayList<Vector2> readRoad(Map map) {
		MapLayer roadObjectLayer = map.getTiledMap().getLayers().get("road");
		ArrayList<Vector2> road = new ArrayList<Vector2>();
		this.roads = new ArrayList<EllipseMapObject>();
		MapObjects objects = roadObjectLayer.getObjects();
		for (EllipseMapObject ellipseMapObject : objects.getByType(EllipseMapObject.class)) {
			this.roads.add(ellipseMapObject);
			road.add(new Vector2(ellipseMapObject.getEllipse().x, ellipseMapObject.getEllipse().y));
		}
		return road;
	}

}
