/*
 * Shows a list of places that the caller passes in as parcelable items under
 * "itemsForRoundListView", each row with a title and an arrow. onCreate turns the extras into row
 * maps once and binds them through a SimpleAdapter. The same list is kept in placeItems, so the
 * click listener can reach the row data through getPlaceItems.
 */
package com.priribex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.priribex.R;
import com.priribex.vo.ParcelableRoundListViewItem;
import com.unionpay.upomp.parcel.PlaceLikelyItemClickListener;
import com.unionpay.upomp.parcel.PlaceLikelyTab;
import com.unionpay.upomp.parcel.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaceLikelyActivity extends MyActivity {

	private ListView placeList;

	private SimpleAdapter placeAdapter;

	private List placeItems;

	/**
	 * Each item's detail goes under "id" and its name under "title", and every row gets the same
	 * arrow image. Missing extras or a missing list give an empty list, so the screen still opens.
	 */
	private List loadPlaceItems() {
		List roundListViewItems = new ArrayList();

		Bundle extras = this.getIntent().getExtras();
		if (extras != null) {
			ArrayList items = extras.getParcelableArrayList("itemsForRoundListView");
			if (items != null) {
				
				int size = items.size();
				for (int i = 0; i < size; i++) {
					ParcelableRoundListViewItem item = (ParcelableRoundListViewItem) items.get(i);
					String districtId = item.getDetail();
					String districtName = item.getName();
					int arrowImageResId = R.drawable.arrow2;
					Map mainListItem = new HashMap();
					mainListItem.put("id", districtId);
					mainListItem.put("title", districtName);
					mainListItem.put("arrow", arrowImageResId);
					roundListViewItems.add(mainListItem);
				}
			}
		}

		return roundListViewItems;
	}

	public static List getPlaceItems(PlaceLikelyActivity activity) {
		return activity.placeItems;
	}

	public static void launch(Context from, Bundle extras) {

		Intent i = new Intent(from, PlaceLikelyActivity.class);

		if (extras != null) {
			i.putExtras(extras);
		}
		from.startActivity(i);
	}

	/**
	 * Pairs by index with getViewIds: "arrow" goes to iv_arrow and "title" goes to tv_title. The
	 * "id" entry is kept in each map but not displayed.
	 */
	private String[] getMapKeys() {
		return new String[] { "arrow", "title" };
	}

	private int[] getViewIds() {
		return new int[] { R.id.iv_arrow, R.id.tv_title };
	}

	@Override
	protected int getType() {
		return Window.FEATURE_CUSTOM_TITLE;
	}

	@Override
	protected TitleBar createTitleBar() {
		return new PlaceLikelyTab(this, this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.place_likely;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		placeList = (ListView) findViewById(R.id.lv_place);

		String[] keys = getMapKeys();
		int[] viewIds = getViewIds();

		// Loaded before the adapter is built, because the adapter and getPlaceItems share this one
		// list object.
		placeItems = loadPlaceItems();
		placeAdapter = new SimpleAdapter(this, placeItems, R.layout.list_place,
				keys, viewIds);

		placeList.setAdapter(placeAdapter);
		placeList.setOnItemClickListener(new PlaceLikelyItemClickListener(this));
	}
}
