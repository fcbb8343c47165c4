/*
 * Shows one violation history record taken from the launching intent's extras. readIntentExtras
 * copies the extras into fields. initViews, called from onCreate, finds the views, prefixes the
 * order id, time and pay date with label resources, and writes every field to its view. The OK
 * button's listener receives this activity.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.animation.ActivityTransition;

/**
 * 车辆违章历史记录详情页面
 */
public class StoppedVehicleHistoryRecordDetailsActivity extends MyActivity {
	private TextView orderIdText;
	private TextView statusText;
	private TextView updateDateText;
	private TextView payDateText;
	private TextView descText;
	private TextView locationText;
	private TextView fineMoneyText;
	private TextView overdueFineText;
	private TextView serviceChargeText;
	private Button okButton;

	private String orderId;
	private String status;
	private String time;
	private String payDate;
	private String desc;
	private String location;
	private String fee;
	private String lateFee;
	private String serviceFee;

	// interface

	/**
	 * 启动历史记录详情页面
	 */
	public static void start(Activity parentActivity, Bundle bundle) {
		// Starts this screen with the optional extras, recording the right-to-left slide in
		// ActivityTransition before startActivity.
		Intent intent = new Intent(parentActivity,
				StoppedVehicleHistoryRecordDetailsActivity.class);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		parentActivity.startActivity(intent);
	}

	// private

	private void initViews() {
		this.orderIdText = (TextView) this
				.findViewById(R.id.history_detail_order_id);
		this.statusText = (TextView) this.findViewById(R.id.history_detail_status);
		this.updateDateText = (TextView) this
				.findViewById(R.id.history_detail_update_date);
		this.payDateText = (TextView) this.findViewById(R.id.history_detail_pay_date);
		this.descText = (TextView) this.findViewById(R.id.history_detail_desc);
		this.locationText = (TextView) this.findViewById(R.id.history_detail_location);
		this.fineMoneyText = (TextView) this
				.findViewById(R.id.violation_fine_money_text);
		this.overdueFineText = (TextView) this
				.findViewById(R.id.violation_overdue_fine_money_text);
		this.serviceChargeText = (TextView) this
				.findViewById(R.id.violation_service_charge_money_text);
		this.okButton = (Button) this.findViewById(R.id.vehicle_history_record_ok_button);

		this.okButton.setOnClickListener(new OkClickListener(this));

		// format
		this.orderId = this.getResources().getString(R.string.violation_item_order_id)
				+ this.orderId;
		// orderId, time and payDate are overwritten with their labelled form, so initViews must
		// run only once or the label is repeated. A missing extra appears as the label followed by
		// the text null.
		this.time = this.getResources().getString(R.string.violation_item_time_text)
				+ this.time;
		this.payDate = this.getResources()
				.getString(R.string.violation_item_pay_date_text)
				+ this.payDate;

		this.orderIdText.setText(this.orderId);
		this.statusText.setText(this.status);
		// The time extra fills the update-date view.
		this.updateDateText.setText(this.time);
		this.payDateText.setText(this.payDate);
		// status, location, desc and the three money values are shown without labels.
		this.locationText.setText(this.location);
		this.descText.setText(this.desc);
		this.fineMoneyText.setText(this.fee);
		this.overdueFineText.setText(this.lateFee);
		this.serviceChargeText.setText(this.serviceFee);
	}

	// protected

	@Override
	protected void setLayout() {
		this.setContentView(R.layout.stopped_vehicle_history_record_detail);
	}

	@Override
	protected String getTitleText() {
		return this.getResources().getString(
				R.string.violation_info_detail_title);
	}

	@Override
	protected void readIntentExtras() {
		// The superclass step runs first. The fields are then filled using the same keys the
		// history list stores for each record, and they stay null when there are no extras.
		super.readIntentExtras();

		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			this.orderId = bundle.getString("id");
			this.status = bundle.getString("status");
			this.time = bundle.getString("time");
			this.payDate = bundle.getString("pay_date");
			this.desc = bundle.getString("desc");
			this.location = bundle.getString("location");
			this.fee = bundle.getString("fee");
			this.lateFee = bundle.getString("late_fee");
			this.serviceFee = bundle.getString("service_fee");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews reads the fields set by readIntentExtras, so those must already be filled when
		// it runs.
		this.initViews();
	}
}
