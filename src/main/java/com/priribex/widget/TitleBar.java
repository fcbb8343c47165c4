package com.priribex.widget;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priribex.R;

/**
 * The title bar that a screen's layout includes (layout title_bar). Its left (back) and right
 * buttons get the view ids 1 and 3, which the screens' onClick compares against, and send their
 * clicks to the given listener.
 */
public class TitleBar {

	public static final int LEFT_BUTTON_ID = 1;

	public static final int RIGHT_BUTTON_ID = 3;

	private final View bar;
	private final View leftButton;
	private final ImageView backIcon;
	private final TextView leftText;
	private final TextView titleView;
	private final TextView rightButton;

	public TitleBar(Activity activity, View.OnClickListener listener) {
		bar = activity.findViewById(R.id.layout_title_bar);
		leftButton = find(R.id.layout_left, LEFT_BUTTON_ID);
		rightButton = (TextView) find(R.id.button_title_right, RIGHT_BUTTON_ID);
		backIcon = (ImageView) bar.findViewById(R.id.view_back_icon);
		leftText = (TextView) bar.findViewById(R.id.text_title_left);
		titleView = (TextView) bar.findViewById(R.id.view_title);
		leftButton.setId(LEFT_BUTTON_ID);
		rightButton.setId(RIGHT_BUTTON_ID);
		leftButton.setOnClickListener(listener);
		rightButton.setOnClickListener(listener);
	}

	/**
	 * A second title bar on the same screen finds the buttons under the ids the first one gave.
	 */
	private View find(int resId, int buttonId) {
		View view = bar.findViewById(resId);
		return view != null ? view : bar.findViewById(buttonId);
	}

	public void show() {
		bar.setVisibility(View.VISIBLE);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void showTitle() {
		titleView.setVisibility(View.VISIBLE);
	}

	public void setBackIcon(int resId) {
		backIcon.setImageResource(resId);
	}

	/**
	 * Turns the back button into a text button.
	 */
	public void setLeftButton(int textId) {
		backIcon.setVisibility(View.GONE);
		leftText.setText(textId);
		leftText.setVisibility(View.VISIBLE);
		showLeftButton();
	}

	public void showLeftButton() {
		leftButton.setVisibility(View.VISIBLE);
	}

	public void hideLeftButton() {
		leftButton.setVisibility(View.INVISIBLE);
	}

	public void setRightButton(int textId) {
		setRightButtonText(textId);
		showRightButton();
	}

	public void setRightButtonText(int textId) {
		rightButton.setText(textId);
	}

	public void setRightButtonText(String text) {
		rightButton.setText(text);
	}

	public void showRightButton() {
		rightButton.setVisibility(View.VISIBLE);
	}

	public void hideRightButton() {
		rightButton.setVisibility(View.GONE);
	}

	/**
	 * One of the bar's other views (icons, text buttons, progress), for the title styles.
	 */
	public View findView(int resId) {
		return bar.findViewById(resId);
	}
}
