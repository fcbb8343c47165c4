package com.priribex.tracker;

import android.widget.TextView;

import com.priribex.R;

/**
 * Title bar with a text button on each side (button_left, button_right); their clicks go to the
 * screen.
 */
public class TopBarConfig extends ActivityConfig {

	public void setLeftText(String text) {
		((TextView) showView(R.id.button_left)).setText(text);
	}

	public void setRightText(String text) {
		((TextView) showView(R.id.button_right)).setText(text);
	}
}
