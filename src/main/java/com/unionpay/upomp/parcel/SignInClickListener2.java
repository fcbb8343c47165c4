package com.unionpay.upomp.parcel;

import android.os.Bundle;
import android.view.View;

import com.priribex.R;
import com.priribex.activity.SignInActivity;

import java.util.Map;

/**
 * 点击签到的监听器
 * 
 * <ul>
 * <li>如果已经登录则跳转到签到页面</li>
 * <li>如果未登录则跳转到登录页面</li>
 * </ul>
 */
class SignInClickListener2 implements View.OnClickListener {

    final SignInListAdapter2 adapter;
    /**
     * Row index captured when the row was bound; the store id is looked up in adapter.items only
     * when the button is clicked.
     */
    private int position;

    public SignInClickListener2(SignInListAdapter2 adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view id are ignored.
        if (v.getId() == R.id.iv_sign_in) {
            String storeId = (String) ((Map) adapter.items.get(position)).get("storeId");

            String uid = SharedPrefs.getValue(adapter.activity.getApplicationContext(), "gid", null);
            if (uid == null) {
                AppUtils.saveNextUrl(UrlUtils.buildUrl("ccap://" + SignInActivity.class.getName(), -1, new String[] { "storeId" },
                        new String[] { storeId }), 1200, adapter.activity, new EmptyResultCallback());
                AppUtils.openLoginPage(adapter.activity);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("storeId", storeId);
                // hdId is the adapter's field, holding the value from whichever row was bound
                // last.
                bundle.putString("hdId", adapter.hdId);
                SignInActivity.start(adapter.activity, bundle);
            }
        }
    }

}
