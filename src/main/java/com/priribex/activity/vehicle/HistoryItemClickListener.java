package com.priribex.activity.vehicle;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * Opens the details of the past violation that was tapped; the extras carry the record's fields
 * under the server's names.
 */
class HistoryItemClickListener implements AdapterView.OnItemClickListener {

	private static final String[] KEYS = { "id", "status", "time", "pay_date", "desc", "location",
			"fee", "late_fee", "service_fee" };

	private final StoppedVehicleHistoryRecordActivity activity;

	HistoryItemClickListener(StoppedVehicleHistoryRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map record = (Map) activity.records.get(position);
		Bundle bundle = new Bundle();
		for (String key : KEYS) {
			bundle.putString(key, (String) record.get(key));
		}
		StoppedVehicleHistoryRecordDetailsActivity.launch(activity, bundle);
	}
}
