/*
 * List whose row taps show a store's detail page in WebViewActivity.
 */
package com.priribex.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.priribex.activity.WebViewActivity;
import com.unionpay.upomp.parcel.UrlUtils;

import java.util.Map;

public class SignInPlaceListView extends MyListView {

    public SignInPlaceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SignInPlaceListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position) {
        Map<String, Object> item = (Map) getItemAtPosition(position);
        // The row Map's storeId value becomes the csid parameter.
        String csid = (String) item.get("storeId");

        // UrlUtils.buildUrl combines the detail-page base with the csid name and value pair. The
        // arrays pair parameter names with values by index.
        String url = UrlUtils.buildUrl("http://m.coupons.example/mobile/coupon/bizcardDetail.jsp",
                -1, new String[] { "csid" }, new String[] { csid });
        Bundle extra = new Bundle();
        // WebViewActivity reads the address from the destUrl extra.
        extra.putString("destUrl", url);
        WebViewActivity.start(activity, extra);
    }

}
