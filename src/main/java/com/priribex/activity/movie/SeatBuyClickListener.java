package com.priribex.activity.movie;

import android.os.Bundle;
import android.view.View;

import com.priribex.R;

/**
 * The buy button of the seat map: with no seat picked it asks for one, else it opens the order
 * confirmation with the show, the picked seats and their total.
 */
public class SeatBuyClickListener implements View.OnClickListener {

	private final MovieChannelDistrictMovieChoseSeatActivity activity;

	public SeatBuyClickListener(MovieChannelDistrictMovieChoseSeatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectedSeats.size() == 0) {
			activity.showTipDialog(activity.getResources().getString(R.string.mall_movie_seat_dialog_can));
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("districtCinemasName", activity.cinemaName);
		bundle.putString("movieTicketName", activity.movieName);
		bundle.putString("movieTicketSid", activity.showId);
		bundle.putString("movieTicketLanguage", activity.language);
		bundle.putString("movieTicketDate", activity.ticketDate);
		bundle.putString("movieTicketTime", activity.ticketTime);
		bundle.putString("movieTicketHall", activity.hallName);
		bundle.putString("seatIds", activity.joinSeatNames(activity.selectedSeats));
		bundle.putString("seatInfo", activity.seatNamesBuffer.toString());
		bundle.putString("movieTicketTotalPrice", activity.totalPrice);
		bundle.putString("movieTicketPrice", activity.ticketPrice);
		MovieChannelDistrictMovieTicketConfirmOrderActivity.start(activity, bundle);
	}
}
