package com.priribex.tracker;

import android.view.View;
import android.widget.TextView;

import com.priribex.R;

/**
 * Title bar with a progress wheel beside the title, shown while the screen sends, and a text
 * button on the right.
 */
public class ActivityStyleWithText extends ActivityConfig {

	public void showProgress() {
		bar.findView(R.id.progress_title).setVisibility(View.VISIBLE);
	}

	public void hideProgress() {
		bar.findView(R.id.progress_title).setVisibility(View.GONE);
	}

	/** A text button on the right (view_right_layout_text); its clicks go to the screen. */
	public void setRightText(String text) {
		((TextView) showView(R.id.view_right_layout_text)).setText(text);
	}
}
