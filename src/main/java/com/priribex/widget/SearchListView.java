/*
 * A list view built on MyListView that overrides the inherited item-click hook with an empty body,
 * so tapping a row does nothing here.
 */
package com.priribex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

/**
 * 首页 - 优惠搜索 - 结果列表 ListView.
 *
 */
public class SearchListView extends MyListView {
	
	public SearchListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SearchListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onItemClick(AdapterView parent, View view,
			int position) {
		
	}
}
