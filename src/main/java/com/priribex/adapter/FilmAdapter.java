package com.priribex.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.priribex.R;

/**
 * 影片的画廊与网格：每格一张海报（img）、片名和价格；每格的tag是它的影片条目。
 */
public class FilmAdapter extends RowAdapter {

	public FilmAdapter(Activity activity) {
		super(activity, R.layout.item_film_poster, new int[] { R.id.gallery_image, R.id.tv_film_name, R.id.tv_price },
				new String[] { "img", "filmName", "price" });
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cell = super.getView(position, null, parent);
		cell.setTag(items.get(position));
		return cell;
	}
}
