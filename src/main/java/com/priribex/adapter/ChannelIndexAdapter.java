package com.priribex.adapter;

import android.app.Activity;

import com.priribex.R;

/**
 * 电影频道的影片列表：海报、片名、主演、简介和价格。
 */
public class ChannelIndexAdapter extends RowAdapter {

	public ChannelIndexAdapter(Activity activity) {
		super(activity, R.layout.item_film, new int[] { R.id.iv_pic, R.id.tv_film_name, R.id.tv_actor, R.id.tv_intro, R.id.tv_price },
				new String[] { "img", "filmName", "actor", "intro", "price" });
	}
}
