/*
 * List whose row taps show a group-buy order page in WebViewActivity.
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

public class TuangouListView extends MyListView {

    public TuangouListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TuangouListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position) {
        Map<String, Object> item = (Map) getItemAtPosition(position);

        // The row Map's tgId value is sent under the all-lowercase parameter name tgid.
        String tgId = (String) item.get("tgId");
        // UrlUtils.buildUrl combines the order-page base with the tgid name and value pair. The
        // arrays pair parameter names with values by index.
        String url = UrlUtils.buildUrl("http://m.coupons.example/mobile/tuangou/ready2Order.jsp", -1,
                new String[] { "tgid" }, new String[] { tgId });

        Bundle extra = new Bundle();
        // WebViewActivity reads the address from the destUrl extra.
        extra.putString("destUrl", url);
        WebViewActivity.start(activity, extra);
    }
}
