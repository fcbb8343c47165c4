package com.priribex.data;

import android.app.Activity;

/**
 * Loads a screen's data for it; the screen it belongs to is told through its own callbacks.
 */
public class DataLoader {

	protected final Activity activity;

	public DataLoader(Activity activity) {
		this.activity = activity;
	}
}
