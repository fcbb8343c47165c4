package com.priribex.activity.brand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.priribex.activity.newproduct.NewProductDetailActivity;

/**
 * A store item of type X (new product) on BrandStoreHomeActivity: the intent of the product's
 * detail (NewProductDetailActivity).
 */
public class RecommendProductActivity {

	public Intent newActivityIntent(Context context, Bundle params) {
		Bundle extras = new Bundle();
		extras.putString("productId", params.getString(TaographBundleParamsNames.ID));
		return new Intent(context, NewProductDetailActivity.class).putExtras(extras);
	}
}
