package com.priribex.activity.card;

import android.widget.ImageView;

import com.priribex.R;
import com.priribex.cmd.CardFavoriteCmd;
import com.priribex.cmd.CmdCallback;

import java.util.List;

/**
 * The answer to MemberCardDetailActivity's praise of the card: ret "0" marks the icon praised;
 * otherwise the server's message is shown and the icon can be tapped again.
 */
public class LogoLoadListener implements CmdCallback {

	final MemberCardDetailActivity activity;
	final ImageView imageView;

	public LogoLoadListener(MemberCardDetailActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void onCmdExecuted(Object result) {
		CardFavoriteCmd.Results results = (CardFavoriteCmd.Results) result;
		if ("0".equals(results.getRet())) {
			activity.praiseState = "Y";
			imageView.setImageResource(R.drawable.already_praise);
			imageView.setClickable(false);
		} else {
			imageView.setClickable(true);
			if (results.getInfo() != null) {
				activity.showToast(results.getInfo());
			}
		}
	}

	@Override
	public void onCmdException(Exception e) {
		imageView.setClickable(true);
	}

	@Override
	public void onCmdFinishAll(List cmdNames) {
	}
}
