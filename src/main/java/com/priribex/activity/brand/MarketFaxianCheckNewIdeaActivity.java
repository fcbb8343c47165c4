package com.priribex.activity.brand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.priribex.activity.market.MarketActivityDetailActivity;

/**
 * A store item of type XD (new store) on BrandStoreHomeActivity: the intent of its detail
 * (MarketActivityDetailActivity), as the mall lists open it.
 */
public class MarketFaxianCheckNewIdeaActivity {

	public Intent newActivityIntent(Context context, Bundle params) {
		Bundle extras = new Bundle();
		extras.putString("activityId", params.getString(TaographBundleParamsNames.ID));
		return new Intent(context, MarketActivityDetailActivity.class).putExtras(extras);
	}
}
