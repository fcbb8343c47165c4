package com.priribex.adapter;

import android.app.Activity;

/**
 * 区内影城列表：与影城列表相同的行，键为 cName 与 addr。
 */
public class DistrictCinemaAdapter extends CinemaAdapter {

	public DistrictCinemaAdapter(Activity activity) {
		super(activity, "cName", "addr");
	}
}
