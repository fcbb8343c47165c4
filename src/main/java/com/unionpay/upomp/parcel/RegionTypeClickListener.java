/*
 * For any row past the first in RegionActivity's type list, starts AroundTerminalActivity or
 * AroundTerminalGroupActivity by comparing the title-bar text with the estate and group titles;
 * row 0 and any other title do nothing.
 */
package com.unionpay.upomp.parcel;

import android.view.View;
import android.widget.AdapterView;

import com.priribex.activity.AroundTerminalActivity;
import com.priribex.activity.AroundTerminalGroupActivity;
import com.priribex.activity.RegionActivity;

public class RegionTypeClickListener implements AdapterView.OnItemClickListener {
	final RegionActivity activity;

	public RegionTypeClickListener(RegionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position != 0)
			if (RegionActivity.getTitleBar(activity).equals(RegionActivity.getEstateTitle(activity))) {
				AroundTerminalActivity.start(activity);
			} else if (RegionActivity.getTitleBar(activity).equals(RegionActivity.getGroupTitle(activity))) {
				AroundTerminalGroupActivity.start(activity);
			}
	}
}
