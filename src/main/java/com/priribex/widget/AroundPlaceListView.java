/*
 * A list of nearby places in which tapping a row opens SignInPlaceActivity for that place.
 */
package com.priribex.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.priribex.activity.SignInPlaceActivity;

import java.util.Map;

/**
 * 搜索到的周边场所
 */
public class AroundPlaceListView extends MyListView {

	public AroundPlaceListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AroundPlaceListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onItemClick(AdapterView<?> parent, View view, int position) {
		// Rows must be maps holding String values under "placeId" and "placeName". Those values
		// are passed on under the keys "esId" and "esName", so the receiving side reads those
		// names, not the row keys.
		Map<String, Object> item = (Map<String, Object>) getItemAtPosition(position);
		String placeId = (String) item.get("placeId");
		String placeName = (String) item.get("placeName");
		Bundle args = new Bundle();
		args.putString("esId", placeId);
		args.putString("esName", placeName);
		SignInPlaceActivity.start(activity, args);
	}

}
