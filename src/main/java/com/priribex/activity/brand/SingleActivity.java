package com.priribex.activity.brand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.priribex.activity.coupon.CouponBizcardsActivity;

/**
 * A store item of type Q (coupon) on BrandStoreHomeActivity: the intent of the store's coupons
 * (CouponBizcardsActivity).
 */
public class SingleActivity {

	public Intent newActivityIntent(Context context, Bundle params) {
		Bundle extras = new Bundle();
		extras.putString("bizcardId", params.getString(TaographBundleParamsNames.OWNER_ID));
		extras.putString("bizcardName", params.getString(TaographBundleParamsNames.NAME));
		return new Intent(context, CouponBizcardsActivity.class).putExtras(extras);
	}
}
