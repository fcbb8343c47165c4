package com.priribex.util;

import android.content.Context;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

/**
 * Shares a web page to a WeChat chat or to the WeChat timeline (moments).
 */
public class WeixinShareHelper {
    /** 微信应用的APP ID */
    public static final String APP_ID = "YOUR_WEIXIN_APP_ID";
    /** The first WeChat API level that can post to the timeline. */
    static final int TIMELINE_SUPPORTED_SDK_INT = 0x21020001;

    public static IWXAPI createApi(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, false);
        api.registerApp(APP_ID);
        return api;
    }

    /** Whether WeChat is there to share to at all. */
    public static boolean supportsTimeline(Context context, IWXAPI api) {
        return api.isWXAppInstalled();
    }

    /** Whether the installed WeChat is new enough for the timeline. */
    public static boolean isWeixinVersionSupported(IWXAPI api) {
        return api.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_SDK_INT;
    }

    /**
     * logoResId is the backend's image id of the logo; no thumbnail is attached. Returns whether
     * WeChat took the request.
     */
    public static boolean shareToWeixin(String title, String logoResId, String desc, String url,
            Context context, boolean timeline, IWXAPI api) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = desc;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return api.sendReq(req);
    }
}
