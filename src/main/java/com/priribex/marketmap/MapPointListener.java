package com.priribex.marketmap;

/**
 * Told by MarketMapView when the popup of a store is tapped (with the store's name).
 */
public interface MapPointListener {
	void onPointClick(String id);

	void onClose(String id);
}
