package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.view.View;

import com.priribex.R;
import com.priribex.activity.BarcodeGiftActivity;

/**
 * Title bar of the barcode gift screen. Its buttons' clicks go to the screen.
 */
public class BarcodeGiftTitleBar extends NavigationTab {

	final BarcodeGiftActivity activity;

	public BarcodeGiftTitleBar(BarcodeGiftActivity activity, Activity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public String getTitle() {
		return activity.getString(R.string.barcode_gift_title);
	}

	@Override
	protected View.OnClickListener getClickListener() {
		return activity;
	}
}
