package com.priribex.activity.creditcard;

import android.os.Bundle;
import android.view.View;

import com.priribex.activity.WebViewActivity;

/**
 * A tap on CreditCardDetailActivity's "other source" link opens the offer's web page.
 */
public class MoreSourceClickListener implements View.OnClickListener {

	final CreditCardDetailActivity activity;
	final String url;

	public MoreSourceClickListener(CreditCardDetailActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("destUrl", url);
		WebViewActivity.start(activity, bundle);
	}
}
