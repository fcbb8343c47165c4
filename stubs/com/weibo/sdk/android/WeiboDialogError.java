// Stand-in for the Sina Weibo SDK's WeiboDialogError: the authorization page could not be loaded.
package com.weibo.sdk.android;

public class WeiboDialogError extends Throwable {
    public WeiboDialogError(String message) {
        super(message);
    }
}
