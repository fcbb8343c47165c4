/*
 * Navigation tab for SignInActivity, titled from tab_class_signin, with clicks sent to the
 * activity; it also overrides defaultLeftText to supply the button_cancel string as the default
 * left text.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.view.View;

import com.priribex.R;
import com.priribex.activity.SignInActivity;

public class SignInTab extends NavigationTab {
	
	final SignInActivity activity;
	
	public SignInTab(SignInActivity activity, Activity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public String getTitle() {
		return activity.getString(R.string.tab_class_signin);
	}

	@Override
	protected View.OnClickListener getClickListener() {
		return activity;
	}

	@Override
	protected String defaultLeftText() {
		return activity.getString(R.string.button_cancel);
	}

}
