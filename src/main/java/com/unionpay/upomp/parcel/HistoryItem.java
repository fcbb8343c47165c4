/*
 * Mutable holder that pairs a title with a URL, built with a reference to a MyBrowser; both
 * strings stay null until their setters run.
 */
package com.unionpay.upomp.parcel;

import com.priribex.widget.MyBrowser;

public class HistoryItem
{
	final MyBrowser browser;
	private String title;
	private String url;

	HistoryItem(final MyBrowser browser)
	{
		this.browser = browser;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(final String title)
	{
		this.title = title;
	}

	public String getUrl()
	{
		return url;
	}

	public void setUrl(final String url)
	{
		this.url = url;
	}
}
