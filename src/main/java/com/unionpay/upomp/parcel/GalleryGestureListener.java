/*
 * Gesture listener that turns touches on a FlashGallery into page movement. onDown marks a drag.
 * onScroll moves all three pages with the finger, within speed and width limits. onFling asks for
 * the next or previous page on a mostly horizontal swipe, and onSingleTapUp passes the current
 * index to the item-click listener. Flings, scrolls and taps that begin outside the gallery are
 * ignored, and every boolean handler except onDown returns false.
 */
package com.unionpay.upomp.parcel;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.priribex.widget.FlashGallery;

public class GalleryGestureListener extends GestureDetector.SimpleOnGestureListener
{
	final FlashGallery gallery;

	private GalleryGestureListener(final FlashGallery gallery)
	{
		this.gallery = gallery;
	}

	public GalleryGestureListener(final FlashGallery gallery, final GalleryMarker g)
	{
		this(gallery);
	}

	@Override
	public boolean onDown(final MotionEvent e)
	{
		FlashGallery.setDragging(gallery, true);
		FlashGallery.setDirection(gallery, 0);

		// Returning true from onDown lets the detector go on delivering scroll and fling events
		// for this gesture.
		return true;
	}

	@Override
	public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX,
			final float velocityY)
	{
		if (!FlashGallery.isTouchInside(gallery, e1))
		{
			return false;
		}

		// A fling counts only if vertical travel is at most 250 pixels, horizontal travel exceeds
		// 50 and horizontal speed exceeds 400. A rightward swipe calls scrollNext; a leftward one
		// calls scrollPrevious.
		if (Math.abs(e1.getY() - e2.getY()) <= 250F)
		{
			if (e2.getX() - e1.getX() > 50F && Math.abs(velocityX) > 400F)
			{
				gallery.scrollNext();
			}

			if (e1.getX() - e2.getX() > 50F && Math.abs(velocityX) > 400F)
			{
				gallery.scrollPrevious();
			}
		}

		return false;
	}

	@Override
	public void onLongPress(final MotionEvent e)
	{
		FlashGallery.setDirection(gallery, 0);
		gallery.updateGallery();
	}

	@Override
	public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX,
			final float distanceY)
	{
		if (!FlashGallery.isTouchInside(gallery, e1))
		{
			return false;
		}

		// Only move events drag the pages.
		if (e2.getAction() != MotionEvent.ACTION_MOVE)
		{
			return false;
		}

		// The first scroll of a gesture records the start time and the current page's offset,
		// which serve as the base for every later drag step.
		if (!FlashGallery.isFlinging(gallery))
		{
			FlashGallery.setDragging(gallery, true);
			FlashGallery.setFlinging(gallery, true);
			FlashGallery.setDirection(gallery, 0);
			FlashGallery.setLastFlingTime(gallery, System.currentTimeMillis());
			FlashGallery.setScrollOffset(gallery,
					FlashGallery.getPages(gallery)[FlashGallery.getCurrentPage(gallery)].getScrollOffset());
		}

		// the drag distance may grow by at most one gallery width per second
		final float speed = FlashGallery.getGalleryWidth(gallery) * 1.0F;
		final float flingDistance = speed * ((System.currentTimeMillis() - FlashGallery.getLastFlingTime(gallery)) / 1000.0F);
		float diff = e1.getX() - e2.getX();
		// Example: width 480 and 250 ms since the drag began give a limit of 120, so a finger
		// travel of 200 in either direction is clamped to 120.
		if (diff < -flingDistance)
		{
			diff = -flingDistance;
		}
		if (diff > flingDistance)
		{
			diff = flingDistance;
		}

		// The resulting absolute offset is then clamped to the range from minus one to plus one
		// gallery width.
		int scrollOffset = Math.round(FlashGallery.getScrollOffset(gallery) + diff);
		if (scrollOffset >= FlashGallery.getGalleryWidth(gallery))
		{
			scrollOffset = FlashGallery.getGalleryWidth(gallery);
		}
		if (scrollOffset <= -FlashGallery.getGalleryWidth(gallery))
		{
			scrollOffset = FlashGallery.getGalleryWidth(gallery) * -1;
		}

		// Each page adds its own slot offset for the current page inside scrollPage, so all three
		// pages shift together.
		FlashGallery.getPages(gallery)[0].scrollPage(scrollOffset, 0, FlashGallery.getCurrentPage(gallery));
		FlashGallery.getPages(gallery)[1].scrollPage(scrollOffset, 0, FlashGallery.getCurrentPage(gallery));
		FlashGallery.getPages(gallery)[2].scrollPage(scrollOffset, 0, FlashGallery.getCurrentPage(gallery));
		FlashGallery.setLastTouchTime(gallery, System.currentTimeMillis());

		return false;
	}

	@Override
	public void onShowPress(final MotionEvent e)
	{
		return;
	}

	@Override
	public boolean onSingleTapUp(final MotionEvent e)
	{
		if (!FlashGallery.isTouchInside(gallery, e))
		{
			return false;
		}

		// The click listener is optional; with none set, a tap only resets the direction.
		if (FlashGallery.getOnItemClickedListener(gallery) != null)
		{
			FlashGallery.getOnItemClickedListener(gallery).onItemClicked(FlashGallery.getCurrentIndex(gallery));
		}
		FlashGallery.setDirection(gallery, 0);

		return false;
	}
}
