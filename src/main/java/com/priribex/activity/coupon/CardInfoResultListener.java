package com.priribex.activity.coupon;

import android.widget.ImageView;

import com.priribex.R;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CardFavoriteCmd;

import java.util.List;

/**
 * The answer to CouponBizcardsDetailActivity's cancel-collect: ret "0" shows the coupon as not
 * collected; otherwise the server's message is shown.
 */
public class CardInfoResultListener implements CmdCallback {

	final CouponBizcardsDetailActivity activity;
	final ImageView collectImage;

	public CardInfoResultListener(CouponBizcardsDetailActivity activity, ImageView collectImage) {
		this.activity = activity;
		this.collectImage = collectImage;
	}

	@Override
	public void onCmdExecuted(Object result) {
		CardFavoriteCmd.Results results = (CardFavoriteCmd.Results) result;
		if ("0".equals(results.getRet())) {
			activity.collectFlag = "N";
			collectImage.setImageResource(R.drawable.no_collect_pin);
			collectImage.setClickable(true);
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
