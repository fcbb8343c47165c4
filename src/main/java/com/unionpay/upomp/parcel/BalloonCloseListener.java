/*
 * Click listener that hides a two-line balloon by setting its container to GONE, so the balloon
 * takes no layout space until made visible again.
 */
package com.unionpay.upomp.parcel;

import android.view.View;

import com.priribex.widget.BalloonOverlayViewWith2Line;

public class BalloonCloseListener implements View.OnClickListener
{
	final BalloonOverlayViewWith2Line balloon;

	public BalloonCloseListener(final BalloonOverlayViewWith2Line balloon)
	{
		this.balloon = balloon;
	}

	@Override
	public void onClick(View v)
	{
		BalloonOverlayViewWith2Line.getContainer(balloon).setVisibility(
				View.GONE);
	}
}
