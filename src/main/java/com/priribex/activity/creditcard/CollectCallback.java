package com.priribex.activity.creditcard;

import android.widget.ImageView;

import com.priribex.R;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdAddCreditcardCollect;

import java.util.List;

/**
 * The answer to CreditCardDetailActivity's collect: ret "0" shows the offer as collected; otherwise
 * the server's message is shown.
 */
public class CollectCallback implements CmdCallback {

	final CreditCardDetailActivity activity;
	final ImageView imageView;

	public CollectCallback(CreditCardDetailActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void onCmdExecuted(Object result) {
		CmdAddCreditcardCollect.Results results = (CmdAddCreditcardCollect.Results) result;
		if ("0".equals(results.getRet())) {
			activity.collectFlag = "Y";
			imageView.setImageResource(R.drawable.already_collect_pin);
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
