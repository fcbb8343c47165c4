/*
 * Clears the focused item of the MapBarActivity overlay whenever a drag is seen on the watched
 * view.
 */
package com.unionpay.upomp.parcel;

import android.view.MotionEvent;
import android.view.View;

import com.priribex.activity.MapBarActivity;

public class MapBarTouchListener implements View.OnTouchListener {
	final MapBarActivity activity;
	
	public MapBarTouchListener(MapBarActivity activity) {
		this.activity = activity;
	}
	
	/* (non-Javadoc)
	 * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			MapBarActivity.getOverlay(activity).setFocus(null);
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
