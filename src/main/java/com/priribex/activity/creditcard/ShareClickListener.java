package com.priribex.activity.creditcard;

import android.os.Bundle;
import android.view.View;

import com.priribex.activity.ShareActivity;

/**
 * A tap on CreditCardDetailActivity's share icon opens the share screen with the offer's title,
 * description, picture and link.
 */
public class ShareClickListener implements View.OnClickListener {

	final CreditCardDetailActivity activity;
	final String title;
	final String desc;
	final String logoResId;
	final String url;

	public ShareClickListener(CreditCardDetailActivity activity, String title, String desc,
			String logoResId, String url) {
		this.activity = activity;
		this.title = title;
		this.desc = desc;
		this.logoResId = logoResId;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("shareTitle", title);
		bundle.putString("shareDesc", desc);
		bundle.putString("shareType", "B");
		bundle.putString("shareUrl", url);
		bundle.putString("shareLogoResid", logoResId);
		ShareActivity.start(activity, bundle);
	}
}
