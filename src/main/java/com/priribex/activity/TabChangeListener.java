package com.priribex.activity;

import android.graphics.Color;
import android.widget.TabHost;
import android.widget.TextView;

import com.priribex.R;

/**
 * Marks the chosen violation tab: white title on the selected background; the other tab black on
 * the plain one.
 */
class TabChangeListener implements TabHost.OnTabChangeListener {

	private final ViolationInfoActivity activity;

	TabChangeListener(ViolationInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChanged(String tabId) {
		int current = activity.tabHost.getCurrentTab();
		for (int i = 0; i < activity.tabWidget.getChildCount(); i++) {
			TextView title = (TextView) activity.tabWidget.getChildAt(i).findViewById(
					android.R.id.title);
			title.setTextColor(i == current ? Color.WHITE : Color.BLACK);
			activity.tabWidget.getChildAt(i).setBackgroundResource(
					i == current ? R.drawable.movie_top_bar_selected : R.drawable.filter_item_normal);
		}
	}
}
