// Stand-in for the Sina Weibo SDK's StatusesAPI: Weibo's server can't be reached here, so a post is not sent and reports an IOException.
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;

public class StatusesAPI {
    private final Oauth2AccessToken token;

    public StatusesAPI(Oauth2AccessToken token) {
        this.token = token;
    }

    /** Answers on a worker thread, as a request would. */
    public void update(String content, String lat, String lon, final RequestListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.onIOException(new IOException("Weibo is not reachable: status not sent"));
            }
        }).start();
    }
}
