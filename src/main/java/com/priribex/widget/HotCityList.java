/*
 * A list view that inherits everything from MyListView and overrides item click with an empty
 * body, so tapping a row starts nothing here.
 */
package com.priribex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

public class HotCityList extends MyListView {

	public HotCityList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HotCityList(final Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onItemClick(AdapterView<?> adapterView, View itemView, int position) {
		
	}

	
}
