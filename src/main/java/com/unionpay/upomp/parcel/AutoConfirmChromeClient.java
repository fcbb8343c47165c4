/*
 * A WebView chrome client that answers each JavaScript alert, confirm and prompt by confirming its
 * result. It then hands the call on to the default WebChromeClient handling.
 */
package com.unionpay.upomp.parcel;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class AutoConfirmChromeClient extends WebChromeClient {

	public AutoConfirmChromeClient() {
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		
		result.confirm();
		return super.onJsAlert(view, url, message, result);
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
		
		result.confirm();
		return super.onJsConfirm(view, url, message, result);
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message,
			String defaultValue, JsPromptResult result) {
		
		result.confirm();
		return super.onJsPrompt(view, url, message, message, result);
	}
}
