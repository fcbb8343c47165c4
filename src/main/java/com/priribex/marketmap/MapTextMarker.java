package com.priribex.marketmap;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * A label of the indoor map: the name, written at the middle of its points.
 */
public class MapTextMarker extends MapMarker {

	@Override
	public void draw(Canvas canvas, RectF showRange) {
		if (getName() != null) {
			PointF center = getCenter();
			paint.setColor(borderColor);
			paint.setTextSize(14f * scale);
			paint.setTextAlign(android.graphics.Paint.Align.CENTER);
			canvas.drawText(getName(), center.x * scale - showRange.left, center.y * scale - showRange.top, paint);
		}
	}
}
