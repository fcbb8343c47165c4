package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.view.View;

import com.priribex.R;
import com.priribex.activity.AroundTerminalActivity;

/**
 * Title bar of the terminals around the user. Its buttons' clicks go to the screen.
 */
public class TerminalNavigation extends NavigationTab {

	final AroundTerminalActivity activity;

	public TerminalNavigation(AroundTerminalActivity activity, Activity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public String getTitle() {
		return activity.getString(R.string.around_terminal_title);
	}

	@Override
	protected View.OnClickListener getClickListener() {
		return activity;
	}
}
