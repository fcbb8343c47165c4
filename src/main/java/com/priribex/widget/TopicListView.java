/*
 * List whose row taps show an activity page in WebViewActivity.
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

public class TopicListView extends MyListView {

    public TopicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position) {
        Map<String, Object> item = (Map) getItemAtPosition(position);
        // The row Map's hdId value becomes the hdId parameter.
        String hdId = (String) item.get("hdId");

        // UrlUtils.buildUrl combines the activity-page base with the hdId name and value pair. The
        // arrays pair parameter names with values by index.
        String url = UrlUtils.buildUrl("http://m.coupons.example/mobile/activity/activity.jsp", -1,
                new String[] { "hdId" }, new String[] { hdId });
        Bundle extra = new Bundle();
        // WebViewActivity reads the address from the destUrl extra.
        extra.putString("destUrl", url);
        WebViewActivity.start(activity, extra);
    }
}
