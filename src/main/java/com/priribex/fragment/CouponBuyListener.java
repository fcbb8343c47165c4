package com.priribex.fragment;

import android.os.Bundle;
import android.view.View;

import com.priribex.activity.movie.MovieChannelDistrictCirculMovieTicketConfirmOrderActivity;

/**
 * "Buy now" on a cinema coupon of the mall opens the order of that coupon.
 */
public class CouponBuyListener implements View.OnClickListener {

	private final PartyFragment fragment;
	private final String id;
	private final String name;
	private final String price;

	public CouponBuyListener(PartyFragment fragment, String id, String name, String price) {
		this.fragment = fragment;
		this.id = id;
		this.name = name;
		this.price = price;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("cinemaCouponsId", id);
		bundle.putString("cinemaCouponsName", name);
		bundle.putString("cinemaCouponsPrice", price);
		MovieChannelDistrictCirculMovieTicketConfirmOrderActivity.launch(fragment.activity, bundle);
	}
}
