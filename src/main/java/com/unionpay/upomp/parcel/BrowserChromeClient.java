/*
 * Chrome client that acts when a page title arrives. It stores the title as the browser's base
 * URL, updates the session and reports the page. On the first title while the browser is inactive,
 * it marks the browser active and adds one PageHistory entry.
 */
package com.unionpay.upomp.parcel;

import android.webkit.WebView;

import com.priribex.widget.MyBrowser;

public class BrowserChromeClient extends AutoConfirmChromeClient
{
	final MyBrowser browser;

	public BrowserChromeClient(final MyBrowser browser)
	{
		this.browser = browser;
	}

	@Override
	public void onReceivedTitle(final WebView view, final String title)
	{
		super.onReceivedTitle(view, title);
		// Nothing is recorded while the browser has no web view or session.
		if ((MyBrowser.getWebView(browser) == null)
				|| (MyBrowser.getSession(browser) == null))
		{
			return;
		}

		// The title string itself becomes the first argument of both updatePage and addPage below.
		MyBrowser.setBaseUrl(browser, title);
		final String url = view.getUrl();

		MyBrowser.getSession(browser).updatePage(MyBrowser.getBaseUrl(browser), url);

		MyBrowser.reportPage(browser, url);

		if (!MyBrowser.isActive(browser))
		{
			MyBrowser.setActive(browser, true);
			PageHistory.addPage(MyBrowser.getActivity(browser),
					MyBrowser.getBaseUrl(browser), url);
		}
	}
}
