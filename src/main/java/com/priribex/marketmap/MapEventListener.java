package com.priribex.marketmap;

import android.graphics.PointF;

/**
 * Told by MarketMapView about a pinch: where it starts (in the captured map's coordinates), the
 * scale so far, and its end.
 */
public interface MapEventListener {
	void onZoomStart(PointF focus);

	void onZoom(float rate);

	void onZoomEnd();
}
