package com.priribex.activity;

import android.widget.RadioGroup;

import java.util.ArrayList;

/**
 * A date picked on the film's show screen: lists that date's shows.
 */
public class DateCheckedListener implements RadioGroup.OnCheckedChangeListener {

	private final DistrictMovieTicketInfoActivity activity;

	public DateCheckedListener(DistrictMovieTicketInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		String date = (String) group.findViewById(checkedId).getTag();
		ArrayList shows = (ArrayList) activity.showsByItem.get(date);
		activity.showAdapter.setData(shows == null ? new ArrayList() : shows);
		activity.showListView.setAdapter(activity.showAdapter);
	}
}
