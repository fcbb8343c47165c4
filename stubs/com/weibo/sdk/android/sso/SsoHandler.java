// Stand-in for the Sina Weibo SDK's SsoHandler: there is no Weibo app to sign in through, so it falls back to Weibo's web authorization.
package com.weibo.sdk.android.sso;

import android.app.Activity;
import android.content.Intent;

import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;

public class SsoHandler {
    private final Activity activity;
    private final Weibo weibo;

    public SsoHandler(Activity activity, Weibo weibo) {
        this.activity = activity;
        this.weibo = weibo;
    }

    public void authorize(WeiboAuthListener listener) {
        weibo.authorize(activity, listener);
    }

    /** No single-sign-on activity was started, so no result is ours to read. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
