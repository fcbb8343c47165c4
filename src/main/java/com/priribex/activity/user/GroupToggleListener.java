package com.priribex.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priribex.R;

/**
 * A district tapped in the terminal list: opens or closes the list of its terminals, with the
 * arrow pointing up while it is open.
 */
class GroupToggleListener implements View.OnClickListener {

	private final LinearLayout terminals;
	private final ImageView arrow;

	GroupToggleListener(AroundTerminalActivity activity, LinearLayout terminals, ImageView arrow) {
		this.terminals = terminals;
		this.arrow = arrow;
	}

	@Override
	public void onClick(View v) {
		boolean open = terminals.getVisibility() != View.VISIBLE;
		terminals.setVisibility(open ? View.VISIBLE : View.GONE);
		arrow.setImageResource(open ? R.drawable.arrow_up : R.drawable.arrow_down);
	}
}
