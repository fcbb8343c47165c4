package com.priribex.activity.creditcard;

import android.widget.ImageView;

import com.priribex.R;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdAddCreditcardPraise;

import java.util.List;

/**
 * The answer to CreditCardDetailActivity's praise: ret "0" shows the offer as praised; otherwise the
 * server's message is shown.
 */
public class PraiseCmdCallback implements CmdCallback {

	final CreditCardDetailActivity activity;
	final ImageView imageView;

	public PraiseCmdCallback(CreditCardDetailActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void onCmdExecuted(Object result) {
		CmdAddCreditcardPraise.Results results = (CmdAddCreditcardPraise.Results) result;
		if ("0".equals(results.getRet())) {
			activity.praiseFlag = "Y";
			imageView.setImageResource(R.drawable.already_praise);
			imageView.setClickable(false);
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
