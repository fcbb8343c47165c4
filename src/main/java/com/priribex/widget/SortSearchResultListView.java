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
 * 排序 - 结果列表 ListView (商场/商家).
 *
 */
public class SortSearchResultListView extends MyListView {
	
	public SortSearchResultListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SortSearchResultListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onItemClick(AdapterView parent, View view,
			int position) {
		
	}
}
