package com.priribex.activity.user;

/**
 * A terminal near the user tapped: shows it on the map (see TerminalClickListener).
 */
class AroundTerminalClickListener extends TerminalClickListener {

	AroundTerminalClickListener(AroundTerminalActivity activity, String name, String address,
			String lat, String lon) {
		super(activity, name, address, lat, lon);
	}
}
