/*
 * A list view built on MyListView whose inherited item-click hook is overridden to do nothing, so
 * a tapped row triggers no action from this class.
 */
package com.priribex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

/**
 * 首页 - 新品 ListView.
 *
 */
public class NewProductListView extends MyListView {
	
	public NewProductListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NewProductListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onItemClick(AdapterView parent, View view,
			int position) {
		
	}
}
