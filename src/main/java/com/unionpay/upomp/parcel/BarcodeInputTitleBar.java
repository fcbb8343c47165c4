package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.view.View;

import com.priribex.R;
import com.priribex.activity.BarcodeInputActivity;

/**
 * Title bar of the screen where a barcode is typed in. Its buttons' clicks go to the screen.
 */
public class BarcodeInputTitleBar extends NavigationTab {

	final BarcodeInputActivity activity;

	public BarcodeInputTitleBar(BarcodeInputActivity activity, Activity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public String getTitle() {
		return activity.getString(R.string.barcode_input_title);
	}

	@Override
	protected View.OnClickListener getClickListener() {
		return activity;
	}
}
