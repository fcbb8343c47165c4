/*
 * A MyListViewHeader variant whose only addition is supplying its extra view by inflating the
 * today_head_layout layout.
 */
package com.priribex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.priribex.R;

/**
 * 首页 - 今日 ListView Header
 *
 */
public class TodayListViewHeader extends MyListViewHeader {

	public TodayListViewHeader(Context context) {
		super(context);
	}
	
	public TodayListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected View createExtraView(Context context) {
		// Inflating with a null parent means the layout root's own layout parameters are not
		// applied at this point.
		View v = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
						R.layout.today_head_layout, null);
		return v;
	}
}
