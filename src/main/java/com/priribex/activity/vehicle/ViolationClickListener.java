package com.priribex.activity.vehicle;

import android.view.View;

import com.priribex.R;

/**
 * Ticks a violation row in or out of the payment. Every row starts ticked; the row's total is in
 * the box's tag under R.id.iv_pic.
 */
class ViolationClickListener implements View.OnClickListener {

	private final StoppedVehicleRecordActivity activity;
	private final String seq;
	private boolean ticked = true;

	ViolationClickListener(StoppedVehicleRecordActivity activity, String seq) {
		this.activity = activity;
		this.seq = seq;
	}

	@Override
	public void onClick(View box) {
		int money = Integer.parseInt((String) box.getTag(R.id.iv_pic));
		ticked = !ticked;
		box.setSelected(ticked);
		if (ticked) {
			activity.addSelection(seq, money);
		} else {
			activity.removeSelection(seq, money);
		}
	}
}
