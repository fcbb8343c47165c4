/*
 * Shows one violation history record taken from the intent extras. readIntentExtras copies the
 * values into fields, and onCreate calls bindViews, which finds the views and writes those fields
 * into them, so the fields must be filled before bindViews runs.
 */
package com.priribex.activity.vehicle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.activity.MyActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.tracker.ActivityConfig;

public class StoppedVehicleHistoryRecordDetailsActivity extends MyActivity {
	/**
	 * Values from the extras; any key missing from the bundle leaves its field null.
	 */
	private String fee;
	private String orderId;
	private String lateFee;
	private String recordTime;
	private String desc;
	private String serviceFee;
	private String status;
	private String location;

	private String payDate;

	/**
	 * Puts the bundle, if any, into the intent and sets the slide transition through
	 * ActivityTransition before starting the screen.
	 */
	public static void launch(Activity parentActivity, Bundle bundle) {
		Intent intent = new Intent(parentActivity,
				StoppedVehicleHistoryRecordDetailsActivity.class);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		parentActivity.startActivity(intent);
	}

	@Override
	protected ActivityConfig createActivityConfig() {
		ActivityConfig translucentStyle = new ActivityConfig();
		return translucentStyle;
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.stopped_vehicle_history_record_detail);
	}

	private TextView orderIdText;
	private TextView statusText;
	private TextView updateDateText;
	private TextView payDateText;
	private TextView descText;
	private TextView locationText;
	private TextView fineText;
	private TextView overdueFineText;
	private TextView serviceChargeText;

	private void bindViews() {
		orderIdText = (TextView) findViewById(R.id.history_detail_order_id);
		statusText = (TextView) findViewById(R.id.history_detail_status);
		updateDateText = (TextView) findViewById(R.id.history_detail_update_date);
		payDateText = (TextView) findViewById(R.id.history_detail_pay_date);
		descText = (TextView) findViewById(R.id.history_detail_desc);
		locationText = (TextView) findViewById(R.id.history_detail_location);

		fineText = (TextView) findViewById(R.id.violation_fine_text);
		overdueFineText = (TextView) findViewById(R.id.violation_overdue_fine_money_text);
		serviceChargeText = (TextView) findViewById(R.id.violation_service_charge_money_text);

		orderIdText.setText(orderId);
		statusText.setText(status);
		// The update-date view shows the record time taken from the "time" extra.
		updateDateText.setText(recordTime);
		payDateText.setText(payDate);
		locationText.setText(location);
		descText.setText(desc);

		// The fine, overdue fine and service charge are each substituted into the
		// tuangou_price_unit format string.
		fineText.setText(getResources().getString(R.string.tuangou_price_unit,
				fee));
		overdueFineText.setText(getResources().getString(
				R.string.tuangou_price_unit, lateFee));
		serviceChargeText.setText(getResources().getString(
				R.string.tuangou_price_unit, serviceFee));

	}

	@Override
	protected void readIntentExtras() {
		super.readIntentExtras();
		Bundle bundle = getIntent().getExtras();
		// With no extras every field stays null.
		if (bundle != null) {
			orderId = bundle.getString("id");
			status = bundle.getString("status");
			recordTime = bundle.getString("time");
			payDate = bundle.getString("pay_date");
			desc = bundle.getString("desc");
			location = bundle.getString("location");
			fee = bundle.getString("fee");
			lateFee = bundle.getString("late_fee");
			serviceFee = bundle.getString("service_fee");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, which must already have applied the layout and filled the
		// fields from the extras; without the layout, findViewById returns null.
		bindViews();

	}

}
