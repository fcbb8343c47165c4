package com.priribex.activity.brand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.priribex.activity.creditcard.CreditCardListOfStoreActivity;

/**
 * A store item of type B (alliance offer) on BrandStoreHomeActivity: the intent of the offer's
 * credit-card list (CreditCardListOfStoreActivity).
 */
public class BundleActivity {

	public Intent newActivityIntent(Context context, Bundle params) {
		Bundle extras = new Bundle();
		extras.putString("creditCardStoreId", params.getString(TaographBundleParamsNames.OWNER_ID));
		extras.putString("creditCardStoreName", params.getString(TaographBundleParamsNames.TITLE));
		return new Intent(context, CreditCardListOfStoreActivity.class).putExtras(extras);
	}
}
