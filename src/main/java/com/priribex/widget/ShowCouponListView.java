/*
 * List whose row taps open FlashCouponActivity for the tapped coupon.
 */
package com.priribex.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.priribex.activity.FlashCouponActivity;

import java.util.Map;

public class ShowCouponListView extends MyListView {

    public ShowCouponListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowCouponListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position) {
        // Each row item must be a Map; its bizcardId value is sent as bid.
        Map<String, Object> item = (Map) getItemAtPosition(position);
        String bid = (String) item.get("bizcardId");

        Bundle extra = new Bundle();
        extra.putString("bid", bid);
        // The tapped list position is passed along too.
        extra.putInt("position", position);
        FlashCouponActivity.start(activity, extra);
    }
}
