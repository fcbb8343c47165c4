/*
 * Pre-draw listener that restarts the browser's loading animation before every draw and always
 * returns true so the frame is drawn.
 */
package com.unionpay.upomp.parcel;

import android.view.ViewTreeObserver;

import com.priribex.widget.MyBrowser;

public class BrowserPreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
	final MyBrowser browser;

	public BrowserPreDrawListener(final MyBrowser browser)
	{
		this.browser = browser;
	}

	@Override
	public boolean onPreDraw()
	{
		MyBrowser.getLoadingAnimation(browser).start();
		return true;
	}
}
