/*
 * Animation that moves the three FlashLayout pages from their current scroll position to the
 * resting offset of a chosen page. Callers set the target with scrollToPage before the animation
 * runs. That call stores the start, the target and their difference, and fixes a one-second
 * duration. applyTransformation scrolls the pages toward the target each frame, and
 * getTransformation snaps every page to the target once time runs out.
 */
package com.unionpay.upomp.parcel;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.priribex.widget.FlashLayout;

public class LayoutAnimation extends Animation
{
	final FlashLayout layout;

	private int startOffset;
	private int targetOffset;
	private int index;
	private int delta;
	private boolean started;

	public LayoutAnimation(final FlashLayout layout)
	{
		started = false;
		index = 0;
		startOffset = 0;
		targetOffset = 0;
		delta = 0;
		this.layout = layout;
	}

	public void scrollToPage(final int page)
	{
		if (index != page)
		{
			// We need to finish the previous page before starting a new
			// animation.
			if (started)
			{
				// When the new page reverses a slide still in progress, all pages first jump to
				// the old target. d is 1 for the previous slot and -1 otherwise, and a mismatch
				// with the sign of delta triggers the jump.
				final int d = page == FlashLayout.previousSlot(layout, index) ? 1
						: -1;
				if (delta < 0 && d == 1 || delta >= 0 && d == -1)
				{
					FlashLayout.getPages(layout)[0].scrollPage(targetOffset, 0, index);
					FlashLayout.getPages(layout)[1].scrollPage(targetOffset, 0, index);
					FlashLayout.getPages(layout)[2].scrollPage(targetOffset, 0, index);
				}
			}
			index = page;
		}

		// index serves as an array index here, so it must lie inside the pages array.
		startOffset = FlashLayout.getPages(layout)[index].getScrollOffset();
		targetOffset = FlashLayout.computeOffset(layout, index, index);
		delta = targetOffset - startOffset;

		setDuration(1000L);
		setInterpolator(FlashLayout.getInterpolator(layout));
		started = true;
	}

	@Override
	protected void applyTransformation(float t, final Transformation transformation)
	{
		if (t > 1.0F)
		{
			t = 1.0F;
		}

		// Example: start 100 and target 580 give delta 480; at t 0.25 the pages scroll to 220.
		final int m = startOffset + (int) ((float) delta * t);
		for (int i = 0; i < 3; i++)
		{
			if (delta == 0)
			{
				continue;
			}

			// For a positive delta the next slot, and for a negative delta the previous slot, is
			// left alone until the final snap.
			if (delta > 0 && i == FlashLayout.nextSlot(layout, index))
			{
				continue;
			}

			if (delta < 0 && i == FlashLayout.previousSlot(layout, index))
			{
				continue;
			}

			FlashLayout.getPages(layout)[i].scrollPage(m, 0, index);
		}
	}

	@Override
	public boolean getTransformation(final long elapsedTime, final Transformation transformation)
	{
		final boolean running = super.getTransformation(elapsedTime, transformation);
		if (!running)
		{
			FlashLayout.getPages(layout)[0].scrollPage(targetOffset, 0, index);
			FlashLayout.getPages(layout)[1].scrollPage(targetOffset, 0, index);
			FlashLayout.getPages(layout)[2].scrollPage(targetOffset, 0, index);
			started = false;

			return false;
		}

		// While dragging or flinging, returning false ends the frames without the final snap and
		// leaves started true.
		if (FlashLayout.isDragging(layout) || FlashLayout.isFlinging(layout))
		{
			return false;
		}
		else
		{
			return true;
		}
	}
}
