package com.priribex.tracker;

import android.app.Activity;
import android.view.View;

import com.priribex.R;
import com.priribex.widget.TitleBar;

/**
 * A screen's title-bar settings: title, back button and right button. MyActivity makes it with
 * createActivityConfig and attaches it to the title bar that the screen's layout includes (a
 * screen without one keeps the settings unshown). These setters only store; refresh() shows them,
 * and MyActivity refreshes once when onCreate is over. The styles' icon and text setters show at
 * once.
 */
public class ActivityConfig {

	/** Message shown when the server gives no text with its answer. */
	public static final String SERVER_ERROR = "服务器繁忙，请稍后再试";

	protected TitleBar bar;
	private View.OnClickListener listener;
	private String title;
	private int rightButtonText;
	private boolean backButtonShown = true;
	private boolean rightButtonShown;

	public void attach(Activity activity, View.OnClickListener listener) {
		this.listener = listener;
		if (activity.findViewById(R.id.layout_title_bar) != null) {
			bar = new TitleBar(activity, listener);
		}
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleText(String title) {
		setTitle(title);
	}

	public void setRightButtonText(int textId) {
		rightButtonText = textId;
	}

	public void showRightButton() {
		rightButtonShown = true;
	}

	public void hideRightButton() {
		rightButtonShown = false;
	}

	public void hideBackButton() {
		backButtonShown = false;
	}

	public void hideLeftButton() {
		hideBackButton();
	}

	/**
	 * Back to the plain bar: the title stays, the back button shows and the right button does not.
	 */
	public void reset() {
		backButtonShown = true;
		rightButtonShown = false;
		rightButtonText = 0;
	}

	public void init() {
		reset();
	}

	public void resume() {
		reset();
	}

	public void refresh() {
		if (bar == null) {
			return;
		}
		if (title != null) {
			bar.setTitle(title);
		}
		if (backButtonShown) {
			bar.showLeftButton();
		} else {
			bar.hideLeftButton();
		}
		if (rightButtonText != 0) {
			bar.setRightButtonText(rightButtonText);
		}
		if (rightButtonShown) {
			bar.showRightButton();
		} else {
			bar.hideRightButton();
		}
	}

	/**
	 * Shows one of the bar's other views (icons, text buttons) and sends its clicks to the screen.
	 */
	protected View showView(int viewId) {
		View view = bar.findView(viewId);
		view.setVisibility(View.VISIBLE);
		view.setOnClickListener(listener);
		return view;
	}
}
