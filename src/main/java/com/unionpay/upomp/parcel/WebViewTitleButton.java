/*
 * Navigation tab titled with the WebViewActivity browser's current URL, falling back to its base
 * URL when there is none. The title is null when the activity has no browser. Clicks go to the
 * activity itself.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.view.View;

import com.priribex.activity.WebViewActivity;

public class WebViewTitleButton extends NavigationTab {
	
	final WebViewActivity activity;
	
	public WebViewTitleButton(WebViewActivity activity, Activity activity2) {
		super(activity2);
		this.activity = activity;
	}

	@Override
	public String getTitle() {
		String url = null;
		if (WebViewActivity.getBrowser(activity) != null) {
			url = WebViewActivity.getBrowser(activity).getCurrentUrl();
			if (url == null) {
				url = WebViewActivity.getBrowser(activity).getBaseUrl();
			}
		}
		return url;
	}

	@Override
	protected View.OnClickListener getClickListener() {
		return activity;
	}

}
