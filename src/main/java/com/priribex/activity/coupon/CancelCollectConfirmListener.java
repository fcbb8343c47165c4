package com.priribex.activity.coupon;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The OK button of CouponBizcardsDetailActivity's cancel-collect dialog: removes the coupon shown
 * from the collection (CardInfoResultListener shows the answer) and closes the dialog; the collect
 * button can be used again.
 */
public class CancelCollectConfirmListener implements View.OnClickListener {

	final CouponBizcardsDetailActivity activity;
	final ImageView collectImage;
	final TextView nextText;
	final Dialog dialog;

	public CancelCollectConfirmListener(CouponBizcardsDetailActivity activity, ImageView collectImage,
			TextView nextText, Dialog dialog) {
		this.activity = activity;
		this.collectImage = collectImage;
		this.nextText = nextText;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.loadCardInfo(activity.currentCouponId, collectImage);
		nextText.setClickable(true);
		dialog.dismiss();
	}
}
