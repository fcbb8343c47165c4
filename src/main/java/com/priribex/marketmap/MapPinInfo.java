package com.priribex.marketmap;

import android.graphics.PointF;

/**
 * A pin of a floor's map data: its id and its point (map units).
 */
public class MapPinInfo {

	String id;
	PointF position;

	public String getId() { return id; }
	public PointF getPosition() { return position; }
}
