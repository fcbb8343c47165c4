/*
 * Gesture listener for a FlashLayout that acts on flings, long presses and taps, while scroll
 * events are ignored. A mostly horizontal fling inside the layout moves to the next or previous
 * page. A long press resets the direction and refreshes the layout. A single tap passes the
 * current index to the item-click listener.
 */
package com.unionpay.upomp.parcel;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.priribex.widget.FlashLayout;

public class LayoutGestureListener extends GestureDetector.SimpleOnGestureListener
{
	final FlashLayout layout;

	private LayoutGestureListener(final FlashLayout layout)
	{
		this.layout = layout;
	}

	public LayoutGestureListener(final FlashLayout layout, final LayoutMarker g)
	{
		this(layout);
	}

	@Override
	public boolean onDown(final MotionEvent e)
	{
		FlashLayout.setDragging(layout, true);
		FlashLayout.setDirection(layout, 0);

		// onDown returns false here, so GestureDetector.onTouchEvent reports the down event as
		// unhandled even though the dragging flag is set.
		return false;
	}

	@Override
	public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX,
			final float velocityY)
	{
		if (!FlashLayout.isTouchInside(layout, e1))
		{
			return false;
		}

		// The vertical limit is 200 pixels, tighter than the gallery listener's 250. Horizontal
		// travel must still exceed 50 and speed 400.
		if (Math.abs(e1.getY() - e2.getY()) <= 200F)
		{
			if (e2.getX() - e1.getX() > 50F && Math.abs(velocityX) > 400F)
			{
				layout.scrollNext();
			}

			if (e1.getX() - e2.getX() > 50F && Math.abs(velocityX) > 400F)
			{
				layout.scrollPrevious();
			}
		}

		return false;
	}

	@Override
	public void onLongPress(final MotionEvent e)
	{
		FlashLayout.setDirection(layout, 0);
		layout.updateLayout();
	}

	@Override
	public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX,
			final float distanceY)
	{
		// No page follows the finger from this listener.
		return false;
	}

	@Override
	public void onShowPress(final MotionEvent e)
	{
	}

	@Override
	public boolean onSingleTapUp(final MotionEvent e)
	{
		if (!FlashLayout.isTouchInside(layout, e))
		{
			return false;
		}

		// With no click listener set, a tap only resets the direction.
		if (FlashLayout.getOnItemClickedListener(layout) != null)
		{
			FlashLayout.getOnItemClickedListener(layout).onItemClicked(FlashLayout.getCurrentIndex(layout));
		}
		FlashLayout.setDirection(layout, 0);

		return false;
	}
}
