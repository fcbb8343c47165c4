package com.priribex.activity.coupon;

import android.widget.ImageView;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdAddCreditcardCollect;

import java.util.List;

/**
 * The answer to CouponBizcardsDetailActivity's collect: ret "0" shows the coupon as collected, on
 * the icon and on the collect button; otherwise the server's message is shown.
 */
public class CollectResultListener implements CmdCallback {

	final CouponBizcardsDetailActivity activity;
	final TextView collectTip;
	final ImageView collectImage;

	public CollectResultListener(CouponBizcardsDetailActivity activity, TextView collectTip,
			ImageView collectImage) {
		this.activity = activity;
		this.collectTip = collectTip;
		this.collectImage = collectImage;
	}

	@Override
	public void onCmdExecuted(Object result) {
		CmdAddCreditcardCollect.Results results = (CmdAddCreditcardCollect.Results) result;
		if ("0".equals(results.getRet())) {
			activity.collectFlag = "Y";
			collectImage.setImageResource(R.drawable.already_collect_pin);
			if (collectTip != null) {
				collectTip.setText(activity.getResources().getString(R.string.coupon_collect_already_tip));
				collectTip.setBackgroundResource(R.drawable.button_gray_bg);
				collectTip.setClickable(false);
			}
		} else if (results.getInfo() != null) {
			activity.showToast(results.getInfo());
		}
	}

	@Override
	public void onCmdException(Exception e) {
	}

	@Override
	public void onCmdFinishAll(List cmdNames) {
	}
}
