/*
 * Renders place rows from maps keyed "placeName", giving each a title and an arrow background.
 * Inflated rows are cached through a PlaceViewHolder tag.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priribex.R;

import java.util.WeakHashMap;

public class PlaceListAdapter extends BaseListAdapter {

	public PlaceListAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PlaceViewHolder holder;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.list_place, null);

			holder = new PlaceViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.arrow = (ImageView) convertView.findViewById(R.id.iv_arrow);

			convertView.setTag(holder);
		} else {
			holder = (PlaceViewHolder) convertView.getTag();
		}

		// Items must be maps with String keys holding a String under "placeName". A missing key
		// leaves the title empty.
		WeakHashMap<String, Object> entry = (WeakHashMap<String, Object>) items
				.get(position);

		String placeName = (String) entry.get("placeName");
		holder.title.setText(placeName);

		// The arrow is set as the background, not the image source, and is reapplied on every
		// bind.
		holder.arrow.setBackgroundResource(R.drawable.arrow2);
		
		return convertView;
	}

}
