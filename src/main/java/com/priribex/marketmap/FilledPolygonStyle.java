package com.priribex.marketmap;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Draws a polygon of the indoor map filled with its colour, then its outline.
 */
public class FilledPolygonStyle extends OutlinePolygonStyle {

	@Override
	public void draw(Canvas canvas, Path path, Paint paint, MapMarker marker) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(marker.color);
		canvas.drawPath(path, paint);
		super.draw(canvas, path, paint, marker);
	}
}
