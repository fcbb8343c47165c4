package com.priribex.marketmap;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * An open line of the indoor map (an area's outline, a route).
 */
public class MapPolyline extends MapMarker {

	@Override
	public void draw(Canvas canvas, RectF showRange) {
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(lineWidth * scale);
		paint.setColor(borderColor);
		canvas.drawPath(path(showRange, false), paint);
	}
}
