package com.priribex.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import com.priribex.R;

import java.util.ArrayList;

/**
 * A show date chosen in the mall cinema's page: it is marked, the others are not, and the shows
 * of that date (the button's tag) replace those shown.
 */
public class SeatDateClickListener implements View.OnClickListener {

	private final PartyFragment fragment;

	public SeatDateClickListener(PartyFragment fragment, RelativeLayout.LayoutParams params) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < fragment.dateLayout.getChildCount(); i++) {
			View button = fragment.dateLayout.getChildAt(i).findViewById(i * 10);
			button.setBackgroundResource(button == v ? R.drawable.movie_seat_info_show_date_selected
					: R.drawable.movie_seat_info_show_date_normal);
		}
		fragment.seatRowsLayout.removeAllViews();
		fragment.renderMovieSeats((ArrayList) v.getTag());
	}
}
