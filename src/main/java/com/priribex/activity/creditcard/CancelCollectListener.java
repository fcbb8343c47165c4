package com.priribex.activity.creditcard;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

/**
 * The OK button of CreditCardDetailActivity's cancel-collect dialog: removes the offer from the
 * collection (CancelCollectCallback shows the answer on the icon) and closes the dialog.
 */
public class CancelCollectListener implements View.OnClickListener {

	final CreditCardDetailActivity activity;
	final ImageView collectImage;
	final Dialog dialog;

	public CancelCollectListener(CreditCardDetailActivity activity, ImageView collectImage, Dialog dialog) {
		this.activity = activity;
		this.collectImage = collectImage;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.cancelCollect(collectImage);
		dialog.dismiss();
	}
}
