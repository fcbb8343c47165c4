package com.priribex.marketmap;

import java.util.List;

/**
 * An area of a floor's map data: its name, its outline points (PointF, map units) and the width
 * of its line.
 */
public class MapAreaInfo {

	String name;
	List points;
	double lineWidth = 1;

	public String getName() { return name; }
	public List getPoints() { return points; }
	public double getLineWidth() { return lineWidth; }
}
