package com.priribex.adapter;

import android.app.Activity;

import com.priribex.R;

/**
 * 影城列表：影城名称和地址。
 */
public class CinemaAdapter extends RowAdapter {

	public CinemaAdapter(Activity activity) {
		this(activity, "districtCinemasName", "districtCinemasAddr");
	}

	protected CinemaAdapter(Activity activity, String nameKey, String addressKey) {
		super(activity, R.layout.list_around_cinema_item, new int[] { R.id.tv_around_cinema_name, R.id.tv_around_cinema_addr },
				new String[] { nameKey, addressKey });
	}
}
