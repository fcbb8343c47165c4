package com.priribex.adapter;

import android.app.Activity;

import com.priribex.R;

/**
 * 影片的画廊与网格：每格一张海报（img）、片名和价格。
 */
public class FilmAdapter extends RowAdapter {

	public FilmAdapter(Activity activity) {
		super(activity, R.layout.item_film_poster, new int[] { R.id.iv_pic, R.id.tv_film_name, R.id.tv_price },
				new String[] { "img", "filmName", "price" });
	}
}
