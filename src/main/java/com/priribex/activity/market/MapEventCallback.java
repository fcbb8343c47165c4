package com.priribex.activity.market;

import android.graphics.PointF;

import com.priribex.marketmap.MapEventListener;

/**
 * A pinch on the indoor map: while it lasts a picture of the map, laid where the map shows, is
 * scaled around the pinch; at its end the map itself shows again at its new scale.
 */
public class MapEventCallback implements MapEventListener {

	private final MarketIndoorMapActivity activity;

	public MapEventCallback(MarketIndoorMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onZoomStart(PointF focus) {
		activity.mapImage.setImageBitmap(activity.indoorMap.captureMap());
		activity.mapImage.setFocusPoint(focus, -activity.indoorMap.getLeftOffset(), -activity.indoorMap.getTopOffset());
		activity.showMapPlaceholder();
	}

	@Override
	public void onZoom(float rate) {
		activity.mapImage.applyScale(rate);
	}

	@Override
	public void onZoomEnd() {
		activity.showMapContent();
	}
}
