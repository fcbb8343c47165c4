/*
 * Web view client that drives MyBrowser's loading indicator and page reporting. Page start shows
 * loading and passes the URL to saveLogin. Page finish hides loading and reports the URL. A load
 * error shows its description in a long toast.
 */
package com.unionpay.upomp.parcel;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.priribex.widget.MyBrowser;

public class BrowserWebViewClient extends WebViewClient
{
	final MyBrowser browser;

	public BrowserWebViewClient(final MyBrowser browser)
	{
		this.browser = browser;
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);

		// Finished pages are ignored while the browser has no web view or session.
		if ((MyBrowser.getWebView(browser) == null)
				|| (MyBrowser.getSession(browser) == null))
		{
			return;
		}

		MyBrowser.hideLoading(browser);

		// A set paused flag is consumed by the next finished page, which clears the web view's
		// back history once.
		if (MyBrowser.isPaused(browser))
		{
			MyBrowser.setPaused(browser, false);
			MyBrowser.getWebView(browser).clearHistory();
		}

		MyBrowser.reportPage(browser, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		super.onPageStarted(view, url, favicon);

		MyBrowser.showLoading(browser);

		MyBrowser.saveLogin(browser, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl)
	{
		super.onReceivedError(view, errorCode, description, failingUrl);

		// The toast uses the browser's activity as its context and the platform's error text as
		// its message.
		Toast.makeText(MyBrowser.getActivity(browser), description,
				Toast.LENGTH_LONG).show();
	}
}
