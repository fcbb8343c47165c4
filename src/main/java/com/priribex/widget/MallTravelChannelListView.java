/*
 * A list view that adds nothing to MyListView except an empty item-click override, so tapping a
 * row starts no action from this class.
 */
package com.priribex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

/**
 * 商户--广场
 * 
 */
public class MallTravelChannelListView extends MyListView {

	public MallTravelChannelListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MallTravelChannelListView(final Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onItemClick(AdapterView<?> adapterView, View itemView, int position) {
		
	}

	
}
