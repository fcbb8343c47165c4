/*
 * Opens the order detail screen for a tapped row, building the Bundle it passes from a WeakHashMap
 * that the row view carries as a tag.
 */
package com.priribex.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.priribex.R;
import com.priribex.activity.user.UserOrderDetailActivity;
import com.priribex.util.MyUtil;

import java.util.WeakHashMap;

/**
 * 首页 -我 - 团购 - 列表 ListView.
 *
 */
public class UserOrderListView extends MyListView {
	
	public UserOrderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UserOrderListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onItemClick(AdapterView parent, View view,
			int position) {
		// The row must set a WeakHashMap under the app_name tag key, or the cast throws;
		// MyUtil.convertWeakHashMap2Bundle turns that map into the extras.
		Bundle params = MyUtil.convertWeakHashMap2Bundle((WeakHashMap)view.getTag(R.string.app_name));
		UserOrderDetailActivity.start(context, params);
	}
}
