package com.priribex.activity.coupon;

import android.widget.ImageView;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdAddCreditcardPraise;

import java.util.List;

/**
 * The answer to CouponBizcardsDetailActivity's praise: ret "0" shows the coupon as praised;
 * otherwise the server's message is shown.
 */
public class PraiseResultListener implements CmdCallback {

	final CouponBizcardsDetailActivity activity;
	final TextView praiseTip;
	final ImageView praiseImage;

	public PraiseResultListener(CouponBizcardsDetailActivity activity, TextView praiseTip,
			ImageView praiseImage) {
		this.activity = activity;
		this.praiseTip = praiseTip;
		this.praiseImage = praiseImage;
	}

	@Override
	public void onCmdExecuted(Object result) {
		CmdAddCreditcardPraise.Results results = (CmdAddCreditcardPraise.Results) result;
		if ("0".equals(results.getRet())) {
			activity.praiseFlag = "Y";
			praiseImage.setImageResource(R.drawable.already_praise);
			praiseImage.setClickable(false);
			if (praiseTip != null) {
				praiseTip.setText(results.getInfo());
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
