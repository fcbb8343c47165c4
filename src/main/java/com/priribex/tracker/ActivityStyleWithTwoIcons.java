package com.priribex.tracker;

import android.widget.ImageView;

import com.priribex.R;

/**
 * Title bar with an icon on each side of the title (view_icon_left, view_icon_right); their
 * clicks go to the screen.
 */
public class ActivityStyleWithTwoIcons extends ActivityConfig {

	public void setLeftIcon(int resId) {
		((ImageView) showView(R.id.view_icon_left)).setImageResource(resId);
	}

	public void setRightIcon(int resId) {
		((ImageView) showView(R.id.view_icon_right)).setImageResource(resId);
	}
}
