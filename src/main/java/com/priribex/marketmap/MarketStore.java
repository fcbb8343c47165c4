package com.priribex.marketmap;

/**
 * A store of a floor's map data: a stall with the store's ids (on the map and in the backend)
 * and its border colour.
 */
public class MarketStore extends MarketStall {

	String mapId;
	String storeId;
	int borderColor = 0xFF757575;

	public String getMapId() { return mapId; }
	public String getStoreId() { return storeId; }
	public int getBorderColor() { return borderColor; }
}
