/*
 * A list view built on MyListView whose inherited item-click hook is overridden with an empty
 * body, so this class takes no action when a row is tapped.
 */
package com.priribex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

/**
 * 首页 - 旅游 - 景点 ListView.
 *
 */
public class TouristDestinationListView extends MyListView {
	
	public TouristDestinationListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TouristDestinationListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onItemClick(AdapterView parent, View view,
			int position) {
		
	}
}
