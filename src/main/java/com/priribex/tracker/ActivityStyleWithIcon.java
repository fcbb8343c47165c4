package com.priribex.tracker;

import android.widget.ImageView;

import com.priribex.R;

/**
 * Title bar with an icon on the right (view_right_layout_icon); its clicks go to the screen.
 */
public class ActivityStyleWithIcon extends ActivityConfig {

	public void setRightIcon(int resId) {
		((ImageView) showView(R.id.view_right_layout_icon)).setImageResource(resId);
	}

	public void setIcon(int resId) {
		setRightIcon(resId);
	}

	/**
	 * The image of the back button.
	 */
	public void setLeftIcon(int resId) {
		bar.setBackIcon(resId);
	}
}
