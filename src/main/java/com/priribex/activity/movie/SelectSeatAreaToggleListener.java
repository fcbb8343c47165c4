package com.priribex.activity.movie;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priribex.R;

/**
 * A tap on a district row: folds or unfolds its cinemas, and turns its arrow.
 */
public class SelectSeatAreaToggleListener implements View.OnClickListener {

	private final MovieChannelCinemaCanSelectSeatActivity activity;
	private final LinearLayout cinemas;
	private final ImageView arrow;

	public SelectSeatAreaToggleListener(MovieChannelCinemaCanSelectSeatActivity activity, LinearLayout cinemas, ImageView arrow) {
		this.activity = activity;
		this.cinemas = cinemas;
		this.arrow = arrow;
	}

	@Override
	public void onClick(View v) {
		if (cinemas.getVisibility() == View.VISIBLE) {
			cinemas.setVisibility(View.GONE);
			arrow.setImageResource(R.drawable.plus);
		} else {
			cinemas.setVisibility(View.VISIBLE);
			arrow.setImageResource(R.drawable.minus);
		}
	}
}
