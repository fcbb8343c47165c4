package com.priribex.marketmap;

/**
 * A store of a floor, as the backend lists it: its id, name and shape on the floor's map.
 */
public class StoreInfo {

	private final String id;
	private final String name;
	MarketStore shape;

	public StoreInfo(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public MarketStore getShape() {
		return shape;
	}
}
