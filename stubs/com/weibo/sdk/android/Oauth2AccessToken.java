// Stand-in for the Sina Weibo SDK's Oauth2AccessToken: a token with its expiry time.
package com.weibo.sdk.android;

import android.text.TextUtils;

public class Oauth2AccessToken {
    private String token = "";
    private long expiresTime;

    public Oauth2AccessToken() {
    }

    /** expiresIn: seconds from now, as the authorization answer gives it. */
    public Oauth2AccessToken(String token, String expiresIn) {
        setToken(token);
        if (!TextUtils.isEmpty(expiresIn) && !"0".equals(expiresIn)) {
            expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
        }
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token == null ? "" : token;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresTime;
    }
}
