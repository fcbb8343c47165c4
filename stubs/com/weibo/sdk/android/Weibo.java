// Stand-in for the Sina Weibo SDK's Weibo (web authorization): Weibo's server can't be reached here, so authorizing reports a dialog error.
package com.weibo.sdk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Weibo {
    public static final String KEY_TOKEN = "access_token";
    public static final String KEY_EXPIRES = "expires_in";

    public static Weibo getInstance(String appKey, String redirectUrl) {
        return new Weibo();
    }

    /** The authorization page is not reached: listener.onError, on the main thread. */
    public void authorize(Context context, final WeiboAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new WeiboDialogError("Weibo is not reachable: not signed in"));
            }
        });
    }
}
