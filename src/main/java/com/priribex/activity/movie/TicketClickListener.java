package com.priribex.activity.movie;

import android.os.Bundle;
import android.view.View;

/**
 * The buy button of a cinema coupon: opens the order for that coupon.
 */
public class TicketClickListener implements View.OnClickListener {

	private final MovieChannelMovieSeatInfoActivity activity;
	private final String id;
	private final String name;
	private final String price;
	private final String type;

	public TicketClickListener(MovieChannelMovieSeatInfoActivity activity, String id, String name, String price, String type) {
		this.activity = activity;
		this.id = id;
		this.name = name;
		this.price = price;
		this.type = type;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("cinemaCouponsId", id);
		bundle.putString("cinemaCouponsName", name);
		bundle.putString("cinemaCouponsPrice", price);
		bundle.putString("cinemaCouponsType", type);
		MovieChannelDistrictCirculMovieTicketConfirmOrderActivity.launch(activity, bundle);
	}
}
