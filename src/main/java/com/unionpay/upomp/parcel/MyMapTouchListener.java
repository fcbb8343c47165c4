/*
 * Drops the focused overlay item of MyMapActivity as soon as a drag is seen on the watched view.
 */
package com.unionpay.upomp.parcel;

import android.view.MotionEvent;
import android.view.View;

import com.priribex.activity.MyMapActivity;

public class MyMapTouchListener implements View.OnTouchListener {
	final MyMapActivity activity;
	
	public MyMapTouchListener(MyMapActivity activity) {
		this.activity = activity;
	}
	
	/* (non-Javadoc)
	 * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			MyMapActivity.getOverlay(activity).setFocus(null);
		}
		// False keeps the event unconsumed, so the view's own touch handling still runs.
		return false;
	}
	
}
