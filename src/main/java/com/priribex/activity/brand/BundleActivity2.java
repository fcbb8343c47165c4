package com.priribex.activity.brand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.priribex.activity.market.MarketActivityDetailActivity;

/**
 * A store item of type C (promotion) on BrandStoreHomeActivity: the intent of the promotion's
 * detail (MarketActivityDetailActivity).
 */
public class BundleActivity2 {

	public Intent newActivityIntent(Context context, Bundle params) {
		Bundle extras = new Bundle();
		extras.putString("activityId", params.getString(TaographBundleParamsNames.ID));
		extras.putString("imgHit", params.getString(TaographBundleParamsNames.WIDTH));
		extras.putString("imgWid", params.getString(TaographBundleParamsNames.HEIGHT));
		return new Intent(context, MarketActivityDetailActivity.class).putExtras(extras);
	}
}
