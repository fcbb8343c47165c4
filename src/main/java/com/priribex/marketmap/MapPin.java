package com.priribex.marketmap;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * A pin of the indoor map at a point: a dot that turns red while chosen; a tap within its
 * radius hits it.
 */
public class MapPin {

	private final String id;
	private final PointF position;
	private final float radius;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float scale = 1f;
	private boolean selected;

	public MapPin(String id, PointF position, Context context) {
		this.id = id;
		this.position = position;
		radius = 10f * context.getResources().getDisplayMetrics().density;
	}

	public String getId() { return id; }
	public String getName() { return id; }
	public PointF getPosition() { return position; }
	public void setScale(float scale) { this.scale = scale; }
	public void select() { selected = true; }
	public void deselect() { selected = false; }

	public boolean contains(PointF point) {
		float dx = point.x - position.x * scale;
		float dy = point.y - position.y * scale;
		return dx * dx + dy * dy <= radius * radius;
	}

	public void draw(Canvas canvas, RectF showRange) {
		paint.setColor(selected ? 0xFFE53935 : 0xFF1E88E5);
		canvas.drawCircle(position.x * scale - showRange.left, position.y * scale - showRange.top, radius, paint);
	}
}
