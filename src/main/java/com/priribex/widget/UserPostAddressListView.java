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
 * 首页 -我 - 收货地址 列表 ListView.
 *
 */
public class UserPostAddressListView extends MyListView {
	
	public UserPostAddressListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UserPostAddressListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onItemClick(AdapterView parent, View view,
			int position) {}
}
