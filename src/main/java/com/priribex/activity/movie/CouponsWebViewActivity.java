package com.priribex.activity.movie;

import android.webkit.WebView;

import com.priribex.R;
import com.priribex.activity.MyActivity;

/**
 * The explanation page of a kind of coupons, picked by the extra "types" (TYPE_MOVIE_COUPONS:
 * movie coupons).
 */
public class CouponsWebViewActivity extends MyActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.coupons_web_view;
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.movie_coupon_explain_title);
	}

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if ("TYPE_MOVIE_COUPONS".equals(getIntent().getStringExtra("types"))) {
			WebView page = (WebView) findViewById(R.id.coupons_web_view);
			page.loadDataWithBaseURL(null, getString(R.string.movie_coupon_explain), "text/html", "UTF-8", null);
		}
	}
}
