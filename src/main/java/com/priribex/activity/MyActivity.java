package com.priribex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.priribex.R;
import com.priribex.animation.ActivityTransition;
import com.priribex.tracker.ActivityConfig;
import com.unionpay.upomp.parcel.TitleBar;

/**
 * Base of the screens. onCreate runs the hooks in a fixed order: readIntentExtras, initDatabase,
 * the window feature (getType), setLayout, the window title (createTitleBar), the title-bar
 * settings (createActivityConfig, attached to the title bar that the layout includes) and the
 * title (getTitleText). A title bar's back button closes the screen; its other buttons go on to
 * the subclasses' onClick. onPause plays the transition that ActivityTransition holds.
 */
public abstract class MyActivity extends Activity implements View.OnClickListener {

	/** The title-bar settings that createActivityConfig made; null on a screen without them. */
	protected ActivityConfig titleBar;

	/** The window title that createTitleBar made, on the screens of type FEATURE_CUSTOM_TITLE. */
	protected TitleBar titleController;

	protected void readIntentExtras() {
	}

	/**
	 * Opens what the screen keeps locally, before the layout and the list adapter are made.
	 */
	protected void initDatabase() {
	}

	/**
	 * The window feature requested before the layout is set: FEATURE_CUSTOM_TITLE for a window
	 * title from createTitleBar, FEATURE_NO_TITLE for the title bar in the layout.
	 */
	protected int getType() {
		return Window.FEATURE_NO_TITLE;
	}

	protected int getLayoutId() {
		return 0;
	}

	protected void setLayout() {
		setContentView(getLayoutId());
	}

	protected TitleBar createTitleBar() {
		return null;
	}

	protected ActivityConfig createActivityConfig() {
		return new ActivityConfig();
	}

	protected String getTitleText() {
		return null;
	}

	protected boolean hasBackButton() {
		return true;
	}

	/**
	 * Whether the screen's list asks for more pages at its end (MyListActivity).
	 */
	protected boolean isPagingEnabled() {
		return true;
	}

	protected void setTitleText(String title) {
		if (titleBar != null) {
			titleBar.setTitle(title);
			titleBar.refresh();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readIntentExtras();
		initDatabase();
		requestWindowFeature(getType());
		setLayout();
		titleController = createTitleBar();
		if (titleController != null) {
			titleController.initView();
		}
		titleBar = createActivityConfig();
		if (titleBar != null) {
			titleBar.attach(this, this);
			if (!hasBackButton()) {
				titleBar.hideBackButton();
			}
		}
		String title = getTitleText();
		if (title != null) {
			setTitleText(title);
		}
	}

	/**
	 * Shows the title-bar settings that the subclass's onCreate made.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		if (titleBar != null) {
			titleBar.refresh();
		}
	}

	@Override
	protected void onPause() {
		if (ActivityTransition.enterAnim != 0 && ActivityTransition.exitAnim != 0) {
			overridePendingTransition(ActivityTransition.enterAnim, ActivityTransition.exitAnim);
			ActivityTransition.reset();
		}
		super.onPause();
	}

	/**
	 * The back button of the title bar (or of the window title) closes the screen, sliding it out
	 * to the right.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == com.priribex.widget.TitleBar.LEFT_BUTTON_ID || id == R.id.tv_navigation_left) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		}
	}
}
