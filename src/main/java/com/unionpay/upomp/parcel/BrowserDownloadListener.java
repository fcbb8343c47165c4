package com.unionpay.upomp.parcel;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.priribex.widget.MyBrowser;

/**
 * A link the browser cannot show (a file) is handed to whatever app opens its URL.
 */
public class BrowserDownloadListener implements DownloadListener
{
	final MyBrowser browser;

	public BrowserDownloadListener(final MyBrowser browser)
	{
		this.browser = browser;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength)
	{
		try
		{
			MyBrowser.getActivity(browser).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
		catch (ActivityNotFoundException e)
		{
			// No app takes the URL; the page stays as it is.
		}
	}
}
