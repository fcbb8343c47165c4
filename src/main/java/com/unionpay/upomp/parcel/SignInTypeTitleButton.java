/*
 * Navigation tab titled with SignInTypeActivity's getEsName value that uses that activity as its
 * click listener. The second Activity argument is what NavigationTab is built with.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.view.View;

import com.priribex.activity.SignInTypeActivity;

public class SignInTypeTitleButton extends NavigationTab {
	
	final SignInTypeActivity activity;
	
	public SignInTypeTitleButton(SignInTypeActivity activity, Activity activity2) {
		super(activity2);
		this.activity = activity;
	}

	@Override
	public String getTitle() {
		String esName = activity.getEsName();
		return esName;
	}

	@Override
	protected View.OnClickListener getClickListener() {
		return activity;
	}

}
