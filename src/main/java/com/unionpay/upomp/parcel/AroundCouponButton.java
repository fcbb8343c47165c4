/*
 * A navigation tab whose clicks are handled by the AroundActivity it is built with, and whose
 * title is the coupon_by_around string; the parent Activity is only passed on to NavigationTab.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.view.View;

import com.priribex.R;
import com.priribex.activity.AroundActivity;

public class AroundCouponButton extends NavigationTab {
    final AroundActivity activity;

    public AroundCouponButton(AroundActivity activity, Activity parent) {
        super(parent);
        this.activity = activity;
    }

    @Override
    protected View.OnClickListener getClickListener() {
        return activity;
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.coupon_by_around);
    }
}
