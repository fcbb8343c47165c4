/*
 * One of the layout's page slots: a full-size LinearLayout added to a parent frame, showing either
 * an adapter view or a blank placeholder. loadPage swaps in the view for a page number. scrollPage
 * scrolls the content to the shared offset plus the slot's own offset from
 * FlashLayout.computeOffset.
 */
package com.unionpay.upomp.parcel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.priribex.widget.FlashLayout;

public class LayoutPage
{
	final FlashLayout layout;

	private int index;
	private FrameLayout parent;
	private LinearLayout content;
	private FrameLayout emptyView;
	private View currentView;

	public LayoutPage(final FlashLayout layout, final int i, final FrameLayout parent)
	{
		emptyView = null;
		content = null;
		currentView = null;
		this.layout = layout;
		index = i;
		this.parent = parent;

		emptyView = new FrameLayout(FlashLayout.getLayoutContext(layout));
		emptyView.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		content = new LinearLayout(FlashLayout.getLayoutContext(layout));
		content.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		// Only content joins the parent. The placeholder is added inside content when a page is
		// out of range.
		this.parent.addView(content);
	}

	public int getScrollOffset()
	{
		return content.getScrollX();
	}

	public void loadPage(final int page)
	{
		// The old view is removed first, so content never holds two views added by this method.
		if (currentView != null)
		{
			content.removeView(currentView);
		}

		// Without an adapter, currentView stays the same, so the view just removed is added back
		// below.
		if (FlashLayout.getAdapter(layout) != null)
		{
			// Page numbers outside the layout's first to last index show the placeholder instead
			// of calling the adapter.
			if (page < layout.getFirstIndex() || page > layout.getLastIndex())
			{
				currentView = emptyView;
			}
			else
			{
				// The placeholder is never passed to the adapter for reuse; a null tells the
				// adapter to build a fresh view.
				currentView = FlashLayout.getAdapter(layout).getView(page,
						currentView == emptyView ? null : currentView, content);
			}
		}

		if (currentView != null)
		{
			content.addView(currentView,
					new android.widget.LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.FILL_PARENT));
		}
	}

	public void scrollPage(final int offset, final int offsetY, final int page)
	{
		// Example: a slot offset of -480 and a shared offset of 60 scroll the content to -420.
		final int finalOffset = FlashLayout.computeOffset(layout, index, page);
		content.scrollTo(finalOffset + offset, offsetY);
	}

	public void focusPage()
	{
		content.requestFocus();
	}
}
