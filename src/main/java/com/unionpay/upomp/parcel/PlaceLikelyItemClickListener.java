/*
 * Opens MyPlaceCouponActivity for the tapped place, passing its "id" and "title" map entries as
 * "esId" and "esName".
 */
package com.unionpay.upomp.parcel;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.priribex.activity.MyPlaceCouponActivity;
import com.priribex.activity.PlaceLikelyActivity;

import java.util.Map;

public class PlaceLikelyItemClickListener implements AdapterView.OnItemClickListener {
	final PlaceLikelyActivity activity;

	public PlaceLikelyItemClickListener(PlaceLikelyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With no place list loaded, taps are ignored; otherwise the tapped position indexes the
		// list directly, with no header offset.
		if (PlaceLikelyActivity.getPlaceItems(activity) != null) {
			final Map itemAtPosition = (Map) PlaceLikelyActivity.getPlaceItems(activity).get(position);
			final String esId = (String) itemAtPosition.get("id");
			final String esName = (String) itemAtPosition.get("title");
			final Bundle extras = new Bundle();
			extras.putString("esId", esId);
			extras.putString("esName", esName);
			MyPlaceCouponActivity.launch(activity, extras);
		}
	}
	
}
