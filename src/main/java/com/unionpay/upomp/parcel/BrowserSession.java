package com.unionpay.upomp.parcel;

import com.priribex.widget.MyBrowser;

import java.util.ArrayList;

/**
 * The pages one MyBrowser has shown, oldest first. The first entry is the page that opened the
 * browser and has no URL, so going back to it leaves the browser.
 */
public class BrowserSession
{
	final MyBrowser browser;
	private final ArrayList<HistoryItem> items = new ArrayList<HistoryItem>();

	public BrowserSession(final MyBrowser browser)
	{
		this.browser = browser;
	}

	/** A new URL is pushed; the current page's URL only gets its title updated. */
	public void updatePage(final String title, final String url)
	{
		HistoryItem item = items.isEmpty() ? null : getCurrentItem();
		if (item == null || item.getUrl() == null || !item.getUrl().equals(url))
		{
			item = new HistoryItem(browser);
			item.setUrl(url);
			items.add(item);
		}
		item.setTitle(title);
	}

	public HistoryItem getCurrentItem()
	{
		return items.get(items.size() - 1);
	}

	/** The page that back returns to (the first page when there is no other). */
	public HistoryItem getBackItem()
	{
		return items.get(Math.max(0, items.size() - 2));
	}

	/** Drops the current page; the first page stays. */
	public void popPage()
	{
		if (items.size() > 1)
		{
			items.remove(items.size() - 1);
		}
	}

	public void clear()
	{
		items.clear();
	}
}
