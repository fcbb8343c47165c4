package com.priribex.activity.movie;

import android.view.View;
import android.widget.RelativeLayout;

import com.priribex.R;

import java.util.ArrayList;

/**
 * A tap on a date button of the film's screenings: marks it and lists that date's screenings.
 */
public class DateClickListener implements View.OnClickListener {

	private final MovieChannelMovieSeatInfoActivity activity;
	private final RelativeLayout.LayoutParams layoutParams;

	public DateClickListener(MovieChannelMovieSeatInfoActivity activity, RelativeLayout.LayoutParams layoutParams) {
		this.activity = activity;
		this.layoutParams = layoutParams;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < activity.dateContainer.getChildCount(); i++) {
			View date = activity.dateContainer.getChildAt(i).findViewById(i * 10);
			if (date != null) {
				date.setBackgroundResource(R.drawable.movie_seat_info_show_date_normal);
			}
		}
		v.setBackgroundResource(R.drawable.movie_seat_info_show_date_selected);
		v.setLayoutParams(layoutParams);
		activity.seatContainer.removeAllViews();
		activity.addScreeningRows((ArrayList) v.getTag());
	}
}
