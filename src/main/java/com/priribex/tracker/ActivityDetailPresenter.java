package com.priribex.tracker;

import android.view.View;

import com.priribex.R;

/**
 * Title bar of the detail screens: two icons, the left one of which the screen shows and hides.
 */
public class ActivityDetailPresenter extends ActivityStyleWithTwoIcons {

	public View getLeftIcon() {
		return bar.findView(R.id.view_icon_left);
	}

	public View getLeftIconView() {
		return getLeftIcon();
	}
}
