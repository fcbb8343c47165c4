/*
 * Reloads the activity's list for the distance picked in an AdapterView, unless the activity still
 * reports its first load.
 */
package com.unionpay.upomp.parcel;

import android.view.View;
import android.widget.AdapterView;

import com.priribex.R;
import com.priribex.activity.AroundActivity;

public class AroundActivityItemSelectedListener implements
		AdapterView.OnItemSelectedListener {

	final AroundActivity activity;

	public AroundActivityItemSelectedListener(final AroundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// While this is true the selection is ignored and nothing reloads.
		boolean isFirstLoad = AroundActivity.isFirstLoad(activity);
		if (isFirstLoad == false) {
			activity.startLoading();

			// The adapter item at this position must be a String, or the cast throws
			// ClassCastException.
			String distance = (String) AroundActivity.getDistanceAdapter(activity).getItem(position);
			// The list controller is reset before the refresh so the new distance starts from a
			// fresh list.
			AroundActivity.getListController(activity).reset();
			AroundActivity.refreshFrom(activity, distance, R.string.cmd_http_exception_title);
			
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
