/*
 * Runnable that calls AroundTerminalActivity.initLocationOf on the activity given to its
 * constructor each time it runs.
 */
package com.unionpay.upomp.parcel;

import com.priribex.activity.AroundTerminalActivity;

public class AroundTerminalRefresher implements Runnable
{
	final AroundTerminalActivity activity;

	public AroundTerminalRefresher(final AroundTerminalActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		AroundTerminalActivity.initLocationOf(activity);
	}
}
