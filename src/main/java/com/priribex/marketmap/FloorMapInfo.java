package com.priribex.marketmap;

import java.util.List;

/**
 * A floor's map as FloorMapLoader delivers it: the address of the floor's picture and the stores
 * (StoreInfo) on the floor.
 */
public class FloorMapInfo {

	private final String imageUrl;
	private final List storeList;

	public FloorMapInfo(String imageUrl, List storeList) {
		this.imageUrl = imageUrl;
		this.storeList = storeList;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public List getStoreList() {
		return storeList;
	}
}
