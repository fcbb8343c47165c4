package com.priribex.marketmap;

import java.util.List;

/**
 * A stall of a floor's map data: its shape ("Y" a polygon, filled when a rect is given; "E" a
 * label; else a line), its points (PointF, map units), name, colour, category and status.
 */
public class MarketStall {

	String shapeType;
	List rect;
	List points;
	String name;
	int color = 0xFFE0E0E0;
	String category;
	String status;

	public String getShapeType() { return shapeType; }
	public List getRect() { return rect; }
	public List getPoints() { return points; }
	public String getName() { return name; }
	public int getColor() { return color; }
	public String getCategory() { return category; }
	public String getStatus() { return status; }
}
