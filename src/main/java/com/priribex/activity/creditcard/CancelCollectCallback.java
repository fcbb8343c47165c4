package com.priribex.activity.creditcard;

import android.widget.ImageView;

import com.priribex.R;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CardFavoriteCmd;

import java.util.List;

/**
 * The answer to CreditCardDetailActivity's cancel-collect: ret "0" shows the offer as not collected;
 * otherwise the server's message is shown.
 */
public class CancelCollectCallback implements CmdCallback {

	final CreditCardDetailActivity activity;
	final ImageView imageView;

	public CancelCollectCallback(CreditCardDetailActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void onCmdExecuted(Object result) {
		CardFavoriteCmd.Results results = (CardFavoriteCmd.Results) result;
		if ("0".equals(results.getRet())) {
			activity.collectFlag = "N";
			imageView.setImageResource(R.drawable.no_collect_pin);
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
