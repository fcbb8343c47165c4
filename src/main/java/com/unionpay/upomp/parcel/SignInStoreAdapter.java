/*
 * Supplies SignInListAdapter2's key names: image id, store name, address and total count, read in
 * that index order.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;

/**
 * 签到有礼—签到商户
 */
public class SignInStoreAdapter extends SignInListAdapter2 {

    public static final String[] KEYS = {
            "resid",
            "storeName",
            "addr",
            "totalCount", };

    public SignInStoreAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected String[] getKeys() {
        return KEYS;
    }
}
