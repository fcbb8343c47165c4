package com.priribex.activity;

import android.os.Bundle;
import android.view.View;

import com.priribex.R;

/**
 * The buy button of the seat map: with no seat picked it asks for one, else it opens the order
 * confirmation with the show, the picked seats and their total price.
 */
public class BuyNowClickListener2 implements View.OnClickListener {

	private final DistrictMovieChooseSeatActivity activity;

	public BuyNowClickListener2(DistrictMovieChooseSeatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectedSeats.size() == 0) {
			activity.showMessageDialog(activity.getResources().getString(R.string.mall_movie_seat_dialog_can));
			return;
		}
		Bundle b = new Bundle();
		b.putString("districtCinemasName", activity.cinemaName);
		b.putString("districtCinemasAddr", activity.cinemaAddr);
		b.putString("districtCinemasLat", activity.cinemaLat);
		b.putString("districtCinemasLon", activity.cinemaLon);
		b.putString("movieTicketName", activity.movieName);
		b.putString("movieTicketSid", activity.ticketSid);
		b.putString("movieTicketLanguage", activity.ticketLanguage);
		b.putString("movieTicketDate", activity.ticketDate);
		b.putString("movieTicketTime", activity.ticketTime);
		b.putString("movieTicketHall", activity.ticketHall);
		b.putString("seatIds", activity.joinWithSeparator(activity.selectedSeatIds));
		b.putString("seatInfo", activity.selectedSeatsText.toString());
		b.putString("movieTicketPrice", activity.calculateTotalPrice(activity.selectedSeats));
		DistrictMovieTicketConfirmOrderActivity.start(activity, b);
	}
}
