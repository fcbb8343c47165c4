/*
 * Handles taps on the my-area results: the first row opens PlaceLikelyActivity with the places
 * turned into round-list items, and any other row opens the tapped store's coupons in
 * MyPlaceCouponActivity.
 */
package com.unionpay.upomp.parcel;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.priribex.activity.MyAreaActivity;
import com.priribex.activity.MyPlaceCouponActivity;
import com.priribex.activity.PlaceLikelyActivity;

import java.util.ArrayList;
import java.util.Map;

public class MyAreaResultClickListener implements AdapterView.OnItemClickListener {
	final MyAreaActivity activity;

	public MyAreaResultClickListener(MyAreaActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			final ArrayList items = MyAreaActivity.buildRoundListItems(activity, MyAreaActivity.getPlaces(activity));
			final Bundle bundle = new Bundle();
			// The items travel as a parcelable list under "itemsForRoundListView", so every
			// element built must be Parcelable.
			bundle.putParcelableArrayList("itemsForRoundListView", items);
			PlaceLikelyActivity.launch(activity, bundle);
		} else {
			// Store id and name come from the "id" and "title" keys of the item map and are passed
			// on as "esId" and "esName".
			final Map itemAfterTitle = (Map) MyAreaActivity.getStoreItems(activity).get(position);
			final String esId = (String) itemAfterTitle.get("id");
			final String esName = (String) itemAfterTitle.get("title");
			final Bundle extras = new Bundle();
			extras.putString("esId", esId);
			extras.putString("esName", esName);
			MyPlaceCouponActivity.launch(activity, extras);				
		}
	}
}
