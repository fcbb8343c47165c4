package com.priribex.activity.brand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.priribex.activity.WebViewActivity;
import com.priribex.util.ImageUrlUtil;

/**
 * A store item of type T (group buy) on BrandStoreHomeActivity: the intent of the group-buy order
 * page (WebViewActivity), with the item id as its "tgid".
 */
public class TuanActivity {

	private static final String GROUPON_URL = "http://m.portal.example/sa4/mobile/tuangou/ready2Order.jsp";

	public Intent newActivityIntent(Context context, Bundle params) {
		Bundle extras = new Bundle();
		extras.putString("destUrl", ImageUrlUtil.buildUrl(GROUPON_URL, new String[] { "tgid" },
				new String[] { params.getString(TaographBundleParamsNames.ID) }));
		return new Intent(context, WebViewActivity.class).putExtras(extras);
	}
}
