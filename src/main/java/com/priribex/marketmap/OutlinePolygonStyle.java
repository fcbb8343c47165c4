package com.priribex.marketmap;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Draws a polygon of the indoor map as its outline only.
 */
public class OutlinePolygonStyle {

	public void draw(Canvas canvas, Path path, Paint paint, MapMarker marker) {
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(marker.lineWidth);
		paint.setColor(marker.borderColor);
		canvas.drawPath(path, paint);
	}
}
