package com.priribex.activity;

import android.view.View;

import com.priribex.R;

/**
 * The back button of the movie screen's title: closes it as the back key does.
 */
public class BackClickListener implements View.OnClickListener {

	private final MovieActivity activity;

	public BackClickListener(MovieActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
	}
}
