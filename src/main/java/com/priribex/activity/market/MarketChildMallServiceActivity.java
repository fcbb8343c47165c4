/*
 * Shows a fixed mall service notice page: it supplies a plain ActivityConfig and sets the
 * market_mall_service layout, with no further logic.
 */
package com.priribex.activity.market;

import com.priribex.R;
import com.priribex.activity.MyActivity;
import com.priribex.tracker.ActivityConfig;

/**
 * @description 商圈服务须知页面
 */
public class MarketChildMallServiceActivity extends MyActivity {
	
	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityConfig();
	}
	
	@Override
	protected void setLayout() {
		setContentView(R.layout.market_mall_service);
	}
}
