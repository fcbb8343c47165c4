/*
 * Opens the map screen for a tapped row. The row's map supplies a name, an address and
 * coordinates, which become the map title, the address and the latitude and longitude.
 */
package com.priribex.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.priribex.activity.BaiduMapActivity;

import java.util.Map;

public class AroundTerminalAndGroupsListView extends MyListView {
	
	public AroundTerminalAndGroupsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public AroundTerminalAndGroupsListView(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onItemClick(AdapterView parent, View view, int position) {
		Bundle bundle = new Bundle();
		@SuppressWarnings("unchecked")
		Map<String, String> map = (Map<String, String>) this.getItemAtPosition(position);
		String name = map.get("name");
		String address = map.get("address");
		String lat = map.get("lat");
		String lon = map.get("lon");
		bundle.putString("mapTitle", name);
		bundle.putString("mapAddress", address);
		// lat and lon arrive as strings and are parsed here, so a missing or non-numeric value
		// throws before the map opens.
		bundle.putDouble("lat", Double.valueOf(lat));
		bundle.putDouble("lon", Double.valueOf(lon));
		BaiduMapActivity.start(activity, bundle);
    }

}
