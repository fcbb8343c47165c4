/*
 * MyBrowser set up with this screen's web view, loading-bar container and loading image ids. When
 * a page is ready it sends the URL to the WebViewActivity controller's title and the content type
 * to its left text. This is skipped when there is no controller.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;

import com.priribex.R;
import com.priribex.activity.WebViewActivity;
import com.priribex.widget.MyBrowser;

/**
* MyBrowser的子类
*/
public class WebBrowser extends MyBrowser {
	
	final WebViewActivity activity2;
	
	public WebBrowser(WebViewActivity activity, String url, Activity activity2) {
		super(url, activity2);
		this.activity2 = activity;
	}

	@Override
	protected int getWebViewId() {
		return R.id.webview_common;
	}

	@Override
	protected int getContainerId() {
		return R.id.layout_loading_bar;
	}

	@Override
	protected int getLoadingViewId() {
		return R.id.iv_loading;
	}

	@Override
	protected void onPageReady(String url, String method, String contentType, String encoding) {
		if (WebViewActivity.getController(activity2) != null) {
			WebViewActivity.getController(activity2).setTitle(url);
			WebViewActivity.getController(activity2).setLeftText(contentType);
		}
	}

}
