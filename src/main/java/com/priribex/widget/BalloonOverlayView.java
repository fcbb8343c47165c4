/*
 * Base for balloon views: a FrameLayout whose subclasses fill in their contents from an
 * OverlayItem through bindItem whenever the overlay shows the balloon for a focused item.
 */
package com.priribex.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.baidu.mapapi.OverlayItem;

public abstract class BalloonOverlayView extends FrameLayout {

	public BalloonOverlayView(Context context) {
		super(context);
	}

	public abstract void bindItem(OverlayItem item);
}
