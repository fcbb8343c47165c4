/*
 * Opens a terminal listing for a district tapped in RegionActivity. The title-bar text chooses the
 * target: the estate title starts EstateTerminalActivity, the group title starts
 * EstateGroupTerminalActivity, and any other title does nothing. Both receive the district's id
 * and name as extras.
 */
package com.unionpay.upomp.parcel;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.priribex.activity.EstateGroupTerminalActivity;
import com.priribex.activity.EstateTerminalActivity;
import com.priribex.activity.RegionActivity;

public class RegionDistrictClickListener implements AdapterView.OnItemClickListener {
	final RegionActivity activity;

	public RegionDistrictClickListener(RegionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps are ignored until a district list exists.
		if (RegionActivity.getDistricts(activity) != null) {
			// 第一项不是行政区，列表下标要减一
			if (position != 0) {
				if (RegionActivity.getTitleBar(activity).equals(RegionActivity.getEstateTitle(activity))) {
					// With the one-row offset, tapping row 3 reads the district record at index 2.
					final String districtName = ((DistrictRecord) RegionActivity.getDistricts(activity).get(position - 1)).getDistrictName();
					final String districtId = ((DistrictRecord) RegionActivity.getDistricts(activity).get(position - 1)).getDistrictId();
					final Bundle extras = new Bundle();
					extras.putString("districtId", districtId);
					extras.putString("districtName", districtName);
					EstateTerminalActivity.start(activity, extras);
				} else if (RegionActivity.getTitleBar(activity).equals(RegionActivity.getGroupTitle(activity))) {
					// This branch repeats the lookup above and differs only in the activity it
					// starts.
					final String districtName = ((DistrictRecord) RegionActivity.getDistricts(activity).get(position - 1)).getDistrictName();
					final String districtId = ((DistrictRecord) RegionActivity.getDistricts(activity).get(position - 1)).getDistrictId();
					final Bundle extras = new Bundle();
					extras.putString("districtId", districtId);
					extras.putString("districtName", districtName);
					EstateGroupTerminalActivity.start(activity, extras);
				}
			}
		}
	}
}
