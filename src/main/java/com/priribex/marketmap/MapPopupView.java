package com.priribex.marketmap;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * The popup of the indoor map over a chosen store (mode 1) or pin (mode 2): a box with the name,
 * above the point it belongs to, in the scaled map's coordinates.
 */
public class MapPopupView {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float padding;
	private String text = "";
	private String storeId;
	private int mode;
	private final RectF box = new RectF();

	public MapPopupView(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		padding = 8f * density;
		paint.setTextSize(14f * density);
	}

	public void setText(String text) { this.text = text == null ? "" : text; }
	public void setStoreId(String storeId) { this.storeId = storeId; }
	public String getStoreId() { return storeId; }
	public void setMode(int mode) { this.mode = mode; }
	public int getMode() { return mode; }

	/** Puts the box above the point (x, y) of the map, at the given scale. */
	public void setPosition(float x, float y, float scale) {
		float width = paint.measureText(text) + 2 * padding;
		float height = paint.getTextSize() + 2 * padding;
		PointF anchor = new PointF(x * scale, y * scale);
		box.set(anchor.x - width / 2, anchor.y - height, anchor.x + width / 2, anchor.y);
	}

	public boolean contains(PointF point) {
		return box.contains(point.x, point.y);
	}

	/** How far the box reaches past each side of the visible range (0 where it does not). */
	public RectF getOverflow(RectF showRange) {
		return new RectF(Math.max(0, showRange.left - box.left), Math.max(0, showRange.top - box.top),
				Math.max(0, box.right - showRange.right), Math.max(0, box.bottom - showRange.bottom));
	}

	public void draw(Canvas canvas, RectF showRange) {
		RectF onScreen = new RectF(box);
		onScreen.offset(-showRange.left, -showRange.top);
		paint.setColor(0xEE212121);
		canvas.drawRect(onScreen, paint);
		paint.setColor(0xFFFFFFFF);
		canvas.drawText(text, onScreen.left + padding, onScreen.bottom - padding, paint);
	}
}
