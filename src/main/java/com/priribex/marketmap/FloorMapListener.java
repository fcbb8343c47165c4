package com.priribex.marketmap;

/**
 * Told by FloorMapLoader how loading a floor's map goes.
 */
public interface FloorMapListener {
	void onBegin();

	void onComplete(FloorMapInfo info);

	void onException(Exception error);
}
