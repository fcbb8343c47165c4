/*
 * Hosts five fragments declared in the layout and shows one at a time as tabs. onCreate removes
 * the title bar, sets the layout and opens tab 0, then saves the mall id from the extras in
 * preferences under "mallId". showTab looks the fragments up again on each call, hides all of
 * them, shows the chosen one and rewires the bottom indicator.
 */
package com.priribex.activity.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.priribex.R;
import com.priribex.fragment.FragmentIndicator;
import com.priribex.vo.PreferenceUtil;

/**
 * Activity tab页面
 *
 */
public class MarketChildMallFragmentActivity extends FragmentActivity {
	/**
	 * Static and public, so the array from the latest showTab call is reachable from other classes
	 * and outlives this instance.
	 */
	public static Fragment[] fragments;
	private String mallId;
	
	/**
	 * 设置选中哪个tab页面
	 * 
	 * @param index
	 */
	void showTab(int index) {
		// index must be 0 to 4, or the array access throws. All five fragments are hidden and then
		// the chosen one is shown, so exactly one is visible after the commit.
		fragments = new Fragment[5];
		fragments[0] = getSupportFragmentManager().findFragmentById(R.id.fragment_new_id);
		fragments[1] = getSupportFragmentManager().findFragmentById(R.id.fragment_guide_id);
		fragments[2] = getSupportFragmentManager().findFragmentById(R.id.fragment_shopping_id);
		fragments[3] = getSupportFragmentManager().findFragmentById(R.id.fragment_party_id);
		fragments[4] = getSupportFragmentManager().findFragmentById(R.id.fragment_service_id);
		getSupportFragmentManager().beginTransaction().hide(fragments[0]).hide(fragments[1]).hide(fragments[2]).hide(fragments[3]).hide(fragments[4]).show(fragments[index])
				.commit();
		
		// 底部tab点击事件
		FragmentIndicator indicator = (FragmentIndicator) findViewById(R.id.indicator);
		// setCurrentIndex is a static call, so it sets the index on the class rather than on the
		// instance just found. A new listener is attached each time showTab runs.
		FragmentIndicator.setCurrentIndex(index);
		indicator.setListener(new MallTabIndicateListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView; Android throws
		// AndroidRuntimeException if the content is already set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.market_child_mall_fragment_layout);
		
		showTab(0);
		
		Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			mallId = bundle.getString("marketChildMallId");
		}
		
		// mallId is null here when the extras are missing or lack the key.
		PreferenceUtil.putString(this, "mallId", mallId);
	}
	
	/**
	 * Unlike the other start methods in this package, this one does not call
	 * ActivityTransition.setTransition; it only overrides the pending transition.
	 */
	public static void start(Activity activity, Bundle bundle) {
		Intent intent = new Intent(activity, MarketChildMallFragmentActivity.class);
		if (null != bundle) {
			intent.putExtras(bundle);
		}

		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
