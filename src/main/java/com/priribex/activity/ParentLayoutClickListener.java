package com.priribex.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A tap on a form's background closes the soft keyboard.
 */
public class ParentLayoutClickListener implements View.OnClickListener {

	private final Activity activity;

	public ParentLayoutClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
}
