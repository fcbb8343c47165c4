package com.priribex.marketmap;

import android.graphics.PointF;

/**
 * A route of a floor's map data: a named line from one point to another (map units).
 */
public class MapRouteInfo {

	String name;
	PointF start;
	PointF end;
	double lineWidth = 2;

	public String getName() { return name; }
	public PointF getStart() { return start; }
	public PointF getEnd() { return end; }
	public double getLineWidth() { return lineWidth; }
}
