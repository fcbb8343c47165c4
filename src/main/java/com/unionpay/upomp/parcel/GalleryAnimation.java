/*
 * Animation that slides the three FlashGallery pages from the current scroll position to the
 * resting offset of a chosen page. scrollToPage must be called before the animation starts. It
 * stores the start, the target and their difference, and sets a one-second duration.
 * applyTransformation then scrolls the pages each frame, and getTransformation snaps every page to
 * the target when time runs out.
 */
package com.unionpay.upomp.parcel;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.priribex.widget.FlashGallery;

public class GalleryAnimation extends Animation
{
	final FlashGallery gallery;

	private int startOffset;
	private int targetOffset;
	private int index;
	private int delta;
	private boolean started;

	public GalleryAnimation(final FlashGallery gallery)
	{
		started = false;
		index = 0;
		startOffset = 0;
		targetOffset = 0;
		delta = 0;
		this.gallery = gallery;
	}

	public void scrollToPage(int page)
	{
		if (index != page)
		{
			// We need to finish the previous page before starting a new
			// animation.
			if (started)
			{
				// d is 1 when the new page is the previous slot of the current index, otherwise
				// -1. If d opposes the sign of the running delta, all pages first jump to the old
				// target, so the reversed slide starts from a settled position.
				final int d = page == FlashGallery.previousSlot(gallery, index) ? 1
						: -1;
				if (delta < 0 && d == 1 || delta >= 0 && d == -1)
				{
					FlashGallery.getPages(gallery)[0].scrollPage(targetOffset, 0, index);
					FlashGallery.getPages(gallery)[1].scrollPage(targetOffset, 0, index);
					FlashGallery.getPages(gallery)[2].scrollPage(targetOffset, 0, index);
				}
			}
			index = page;
		}

		// index is used here as an array index, so it must fall inside the pages array.
		startOffset = FlashGallery.getPages(gallery)[index].getScrollOffset();
		targetOffset = FlashGallery.computeOffset(gallery, index, index);
		delta = targetOffset - startOffset;

		setDuration(1000L);
		setInterpolator(FlashGallery.getInterpolator(gallery));
		started = true;
	}

	@Override
	protected void applyTransformation(float t, final Transformation transformation)
	{
		if (t > 1.0F)
		{
			t = 1.0F;
		}

		// Example: start 0 and delta -480 at t 0.5 give m = -240, half way to the target.
		final int m = startOffset + (int) ((float) delta * t);
		for (int i = 0; i < 3; i++)
		{
			// With a zero delta no page is moved.
			if (delta == 0)
			{
				continue;
			}

			// For a positive delta the next slot, and for a negative delta the previous slot,
			// keeps its position until the final snap.
			if (delta > 0 && i == FlashGallery.nextSlot(gallery, index))
			{
				continue;
			}

			if (delta < 0 && i == FlashGallery.previousSlot(gallery, index))
			{
				continue;
			}

			FlashGallery.getPages(gallery)[i].scrollPage(m, 0, index);
		}
	}

	@Override
	public boolean getTransformation(final long elapsedTime, final Transformation transformation)
	{
		final boolean running = super.getTransformation(elapsedTime, transformation);
		if (!running)
		{
			FlashGallery.getPages(gallery)[0].scrollPage(targetOffset, 0, index);
			FlashGallery.getPages(gallery)[1].scrollPage(targetOffset, 0, index);
			FlashGallery.getPages(gallery)[2].scrollPage(targetOffset, 0, index);
			started = false;

			return false;
		}

		// While the gallery is dragging or flinging, returning false stops further frames without
		// the final snap, and started stays true.
		if (FlashGallery.isDragging(gallery) || FlashGallery.isFlinging(gallery))
		{
			return false;
		}
		else
		{
			return true;
		}
	}
}
