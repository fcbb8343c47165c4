package com.priribex.activity;

import android.view.View;
import android.widget.ImageView;

import com.priribex.R;

/**
 * A tap on a free seat of the seat map: picks it, or drops it when it was picked, and shows the
 * picked seats.
 */
public class SeatClickListener implements View.OnClickListener {

	private final DistrictMovieChooseSeatActivity activity;

	public SeatClickListener(DistrictMovieChooseSeatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SeatTag tag = (SeatTag) v.getTag();
		String seatName = activity.formatRowCol(tag.getRow(), tag.getCol());
		if (activity.selectedSeatIds.contains(tag.getSeatId())) {
			activity.selectedSeatIds.remove(tag.getSeatId());
			activity.selectedSeats.remove(seatName);
			activity.seatCount--;
			((ImageView) v).setImageResource(R.drawable.seat_avail);
		} else {
			activity.selectedSeatIds.add(tag.getSeatId());
			activity.selectedSeats.add(seatName);
			activity.seatCount++;
			((ImageView) v).setImageResource(R.drawable.seat_selected);
		}
		activity.refreshSelectedSeats();
	}
}
