/*
 * Touch listener that shows press feedback on the balloon's layout_balloon_main background and
 * reports a tap to the overlay. ACTION_DOWN sets the pressed state. ACTION_UP clears it and calls
 * onBalloonItemTap with the overlay's selected index and focused item. Other actions are not
 * consumed.
 */
package com.unionpay.upomp.parcel;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.priribex.R;
import com.priribex.widget.BalloonItemizedOverlay;

public class BalloonTouchListener implements View.OnTouchListener
{
	final BalloonItemizedOverlay overlay;

	public BalloonTouchListener(final BalloonItemizedOverlay overlay)
	{
		this.overlay = overlay;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		// The drawable is found through the touched view's parent, so that parent must contain
		// layout_balloon_main.
		final View l = (View) view.getParent();
		final Drawable d = l.findViewById(R.id.layout_balloon_main)
				.getBackground();
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			int[] states =
			{ android.R.attr.state_pressed };
			// setState returns true only when the drawable's look changes, so a redraw is
			// requested only then.
			if (d.setState(states))
			{
				d.invalidateSelf();
			}
			// Consuming the down event is needed for the matching ACTION_UP to reach this
			// listener.
			return true;
		}
		else if (event.getAction() == MotionEvent.ACTION_UP)
		{
			int newStates[] =
			{};
			if (d.setState(newStates))
			{
				d.invalidateSelf();
			}

			overlay.onBalloonItemTap(BalloonItemizedOverlay
					.getSelectedIndex(overlay), BalloonItemizedOverlay
					.getFocusItem(overlay));
			return true;
		}
		else
		{
			return false;
		}
	}
}
