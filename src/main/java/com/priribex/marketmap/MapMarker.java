package com.priribex.marketmap;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

/**
 * A shape of the indoor map (an area's outline, a store, a stall or a route): its points are in
 * map units and are drawn at the map's scale, shifted by the visible range.
 */
public abstract class MapMarker {

	protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String id;
	private String name;
	private String category;
	private String status;
	protected int color = 0xFFE0E0E0;
	protected int borderColor = 0xFF757575;
	protected float lineWidth = 1f;
	protected float scale = 1f;
	private List points;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public void setCategory(String category) { this.category = category; }
	public void setStatus(String status) { this.status = status; }
	public void setColor(int color) { this.color = color; }
	public void setBorderColor(int borderColor) { this.borderColor = borderColor; }
	public void setLineWidth(float lineWidth) { this.lineWidth = lineWidth; }
	public void setScale(float scale) { this.scale = scale; }
	public void setPoints(List points) { this.points = points; }

	/** The middle of the points, in map units. */
	public PointF getCenter() {
		RectF bounds = bounds(1f);
		return new PointF(bounds.centerX(), bounds.centerY());
	}

	/** Whether a point of the scaled map lies within the shape's scaled bounds. */
	public boolean contains(PointF point) {
		return bounds(scale).contains(point.x, point.y);
	}

	public abstract void draw(Canvas canvas, RectF showRange);

	/** The points as a path on the screen, closed or not. */
	protected Path path(RectF showRange, boolean closed) {
		Path path = new Path();
		for (int i = 0; points != null && i < points.size(); i++) {
			PointF p = (PointF) points.get(i);
			float x = p.x * scale - showRange.left;
			float y = p.y * scale - showRange.top;
			if (i == 0) {
				path.moveTo(x, y);
			} else {
				path.lineTo(x, y);
			}
		}
		if (closed) {
			path.close();
		}
		return path;
	}

	private RectF bounds(float factor) {
		RectF bounds = new RectF();
		for (int i = 0; points != null && i < points.size(); i++) {
			PointF p = (PointF) points.get(i);
			if (i == 0) {
				bounds.set(p.x * factor, p.y * factor, p.x * factor, p.y * factor);
			} else {
				bounds.union(p.x * factor, p.y * factor);
			}
		}
		return bounds;
	}
}
