package com.priribex.marketmap;

import android.graphics.Bitmap;

import java.util.List;

/**
 * A floor's map: its picture, whose size is the map's size in map units, and the shapes drawn
 * over it (areas, stores, stalls, pins, routes; null where the map data has none; the backend's
 * floor pictures come with their stores only).
 */
public class MapData {

	private final Bitmap image;
	List areas;
	List stores;
	List stalls;
	List pins;
	List routes;

	public MapData(Bitmap image) {
		this.image = image;
	}

	public Bitmap getImage() { return image; }
	public float getWidth() { return image.getWidth(); }
	public float getHeight() { return image.getHeight(); }
	public List getAreas() { return areas; }
	public List getStores() { return stores; }
	public List getStalls() { return stalls; }
	public List getPins() { return pins; }
	public List getRoutes() { return routes; }
}
