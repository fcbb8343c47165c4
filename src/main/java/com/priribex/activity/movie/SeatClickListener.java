package com.priribex.activity.movie;

import android.view.View;
import android.widget.ImageView;

import com.priribex.R;
import com.priribex.activity.SeatTag;

/**
 * A tap on a free seat of the seat map: picks it, or drops it when it was picked, and shows the
 * picked seats and their total.
 */
public class SeatClickListener implements View.OnClickListener {

	private final MovieChannelDistrictMovieChoseSeatActivity activity;

	public SeatClickListener(MovieChannelDistrictMovieChoseSeatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SeatTag tag = (SeatTag) v.getTag();
		String seatName = activity.formatSeatLabel(tag.getRow(), tag.getCol());
		if (activity.selectedSeats.contains(tag.getSeatId())) {
			activity.selectedSeats.remove(tag.getSeatId());
			activity.selectedSeatNames.remove(seatName);
			((ImageView) v).setImageResource(R.drawable.seat_avail);
		} else {
			activity.selectedSeats.add(tag.getSeatId());
			activity.selectedSeatNames.add(seatName);
			((ImageView) v).setImageResource(R.drawable.seat_selected);
		}
		activity.refreshSelection();
	}
}
