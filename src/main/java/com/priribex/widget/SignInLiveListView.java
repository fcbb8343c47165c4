/*
 * List whose row taps open the URL stored in the tapped row.
 */
package com.priribex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.unionpay.upomp.parcel.AppUtils;

import java.util.Map;

public class SignInLiveListView extends MyListView {

    public SignInLiveListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SignInLiveListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position) {
        // Each row item must be a Map holding a String under url.
        Map<String, Object> item = (Map) getItemAtPosition(position);
        String url = (String) item.get("url");

        // AppUtils.openUrl receives the URL and the host activity set by MyListView.
        AppUtils.openUrl(url, activity);
    }
}
