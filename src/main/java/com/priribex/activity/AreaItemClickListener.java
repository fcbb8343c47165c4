package com.priribex.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * A district picked in the shopping guide's pop-up: closes it, shows the district's name on the
 * title bar's right button and loads the guide's first page for that district. Ignored until the
 * first page has been answered.
 */
public class AreaItemClickListener implements AdapterView.OnItemClickListener {

	private final ShoppingGuideChannelActivity activity;

	public AreaItemClickListener(ShoppingGuideChannelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.areaPopup.dismiss();
		if (activity.loading) {
			return;
		}
		Map area = (Map) parent.getItemAtPosition(position);
		activity.distId = (String) area.get("areaId");
		activity.titleBar.setRightButtonText((String) area.get("areaName"));
		activity.items.clear();
		activity.resetPage();
		activity.resetList();
		activity.reloadPage();
		activity.showLoading();
	}
}
