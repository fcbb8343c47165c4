/*
 * One of the gallery's page slots: a full-size LinearLayout added to a parent frame, holding
 * either an adapter view or a blank placeholder. loadPage swaps in the view for a page number.
 * scrollPage scrolls the content to the shared offset plus the slot's own offset from
 * FlashGallery.computeOffset.
 */
package com.unionpay.upomp.parcel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.priribex.widget.FlashGallery;

public class GalleryPage
{
	final FlashGallery gallery;

	private int index;
	private FrameLayout parent;
	private LinearLayout content;
	private FrameLayout emptyView;
	private View currentView;

	public GalleryPage(final FlashGallery gallery, final int i, final FrameLayout parent)
	{
		emptyView = null;
		content = null;
		currentView = null;
		this.gallery = gallery;
		index = i;
		this.parent = parent;

		emptyView = new FrameLayout(FlashGallery.getGalleryContext(gallery));
		emptyView.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		content = new LinearLayout(FlashGallery.getGalleryContext(gallery));
		content.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		// Only content is attached to the parent. The placeholder sits inside content when a page
		// is out of range.
		this.parent.addView(content);
	}

	public int getScrollOffset()
	{
		return content.getScrollX();
	}

	public void loadPage(final int page)
	{
		// The previous view is removed first, so content holds at most one view added by this
		// method.
		if (currentView != null)
		{
			content.removeView(currentView);
		}

		// With no adapter, currentView is unchanged, so the view just removed is added back below.
		if (FlashGallery.getAdapter(gallery) != null)
		{
			// Pages outside the gallery's first to last index get the blank placeholder without
			// asking the adapter.
			if (page < gallery.getFirstIndex() || page > gallery.getLastIndex())
			{
				currentView = emptyView;
			}
			else
			{
				// The view being replaced, which may be the placeholder, is passed to the adapter
				// as its convert view.
				currentView = FlashGallery.getAdapter(gallery).getView(page, currentView,
						content);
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
		// Example: if computeOffset gives 480 for this slot and the shared offset is -120, the
		// content scrolls to 360.
		final int finalOffset = FlashGallery.computeOffset(gallery, index, page);
		content.scrollTo(finalOffset + offset, offsetY);
	}

	public void focusPage()
	{
		content.requestFocus();
	}
}
