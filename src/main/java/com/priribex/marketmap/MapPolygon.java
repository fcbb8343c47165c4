package com.priribex.marketmap;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * A closed shape of the indoor map (a store or a stall), drawn in the given style.
 */
public class MapPolygon extends MapMarker {

	private final OutlinePolygonStyle style;

	public MapPolygon(OutlinePolygonStyle style) {
		this.style = style;
	}

	@Override
	public void draw(Canvas canvas, RectF showRange) {
		style.draw(canvas, path(showRange, true), paint, this);
	}
}
