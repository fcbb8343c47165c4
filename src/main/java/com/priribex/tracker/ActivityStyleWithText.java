package com.priribex.tracker;

import android.view.View;

import com.priribex.R;

/**
 * Title bar with a progress wheel beside the title, shown while the screen sends.
 */
public class ActivityStyleWithText extends ActivityConfig {

	public void showProgress() {
		bar.findView(R.id.progress_title).setVisibility(View.VISIBLE);
	}

	public void hideProgress() {
		bar.findView(R.id.progress_title).setVisibility(View.GONE);
	}
}
