package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.view.View;

import com.priribex.R;
import com.priribex.activity.AroundTerminalGroupActivity;

/**
 * Title bar of the terminal groups around the user. Its buttons' clicks go to the screen.
 */
public class AroundTerminalGroupTitleBar extends NavigationTab {

	final AroundTerminalGroupActivity activity;

	public AroundTerminalGroupTitleBar(AroundTerminalGroupActivity activity, Activity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public String getTitle() {
		return activity.getString(R.string.around_terminal_group_title);
	}

	@Override
	protected View.OnClickListener getClickListener() {
		return activity;
	}
}
