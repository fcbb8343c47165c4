/*
 * Loads the saved vehicle's violation history and shows it as a list. onCreate shows the loading
 * text, builds a query from the user record in DatabaseHelper, and runs CmdGetHistoryRecords
 * through CmdExecutor. onCmdExecuted and onCmdException then switch the screen to the list or to
 * the empty view. Each ViolationRecord is copied into a HashMap for HistoryRecordAdapter, and item
 * taps go to HistoryItemClickListener. Because it extends plain Activity, it sets its own layout
 * in onCreate.
 */
package com.priribex.activity.vehicle;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.adapter.HistoryRecordAdapter;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdGetHistoryRecords;
import com.priribex.cmd.ViolationRecord;
import com.priribex.cmd.HistoryRecordResult;
import com.priribex.cmd.CmdExecutor;
import com.priribex.storage.DatabaseHelper;
import com.priribex.storage.UserInfo;
import com.priribex.util.MyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class StoppedVehicleHistoryRecordActivity extends Activity implements
		CmdCallback {
	private ListView recordList;
	private HistoryRecordAdapter recordAdapter;
	private RelativeLayout noHistoryLayout;
	/**
	 * Rebuilt by each bindRecords call; holds one HashMap per record, in the order of the result
	 * list.
	 */
	ArrayList records;
	private TextView loadingText;

	private String stripFirstChar(String vehicleNumber) {
		// Removes the one-character prefix that StoppedVehicleActivity adds before saving, e.g.
		// "_AB123" becomes "AB123".
		return vehicleNumber.substring(1);
	}

	private void initViews() {
		loadingText = (TextView) findViewById(R.id.loading_text);
		recordList = (ListView) findViewById(R.id.lv_record_history_list);
		noHistoryLayout = (RelativeLayout) findViewById(R.id.relative_no_history_info_layout);
	}

	private void queryHistory(String carType, String carNo, String rackNo,
			String engineNo) {

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("carType", carType);
		map.put("carNo", carNo);
		map.put("rackNo", rackNo);
		map.put("engineNo", engineNo);

		List cmds = new ArrayList();
		cmds.add(new CmdGetHistoryRecords(map, this));

		CmdExecutor executor = new CmdExecutor(cmds, this, this);
		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * showLoading, showRecords and showEmpty each make exactly one of the loading text, the list
	 * and the no-history layout visible.
	 */
	private void showRecords(ArrayList red) {
		loadingText.setVisibility(View.GONE);
		recordList.setVisibility(View.VISIBLE);
		noHistoryLayout.setVisibility(View.GONE);
		bindRecords(red);
	}

	private void showLoading() {
		loadingText.setVisibility(View.VISIBLE);
		recordList.setVisibility(View.GONE);
		noHistoryLayout.setVisibility(View.GONE);
	}

	private void bindRecords(ArrayList listData) {
		records = new ArrayList();

		int size = listData.size();
		for (int i = 0; i < size; i++) {
			ViolationRecord vrd = (ViolationRecord) listData.get(i);
			String fee = vrd.getFee();
			String id = vrd.getId();
			String late_fee = vrd.getLateFee();
			String time = vrd.getTime();
			String desc = vrd.getDesc();
			String service_fee = vrd.getServiceFee();
			String status = vrd.getStatus();
			String location = vrd.getLocation();
			String update_date = vrd.getUpdateDate();
			String pay_date = vrd.getPayDate();
			String code = vrd.getCode();

			// The keys id, status, time, pay_date, desc, location, fee, late_fee and service_fee
			// are the same names StoppedVehicleHistoryRecordDetailsActivity reads from its extras.
			HashMap map = new HashMap();
			map.put("fee", fee);
			map.put("id", id);
			map.put("late_fee", late_fee);
			map.put("time", time);
			map.put("desc", desc);
			map.put("service_fee", service_fee);
			map.put("status", status);
			map.put("location", location);
			map.put("update_date", update_date);
			map.put("pay_date", pay_date);
			map.put("code", code);

			records.add(map);
		}

		// Replaces the adapter's data with the new list and redraws it.
		recordAdapter.setData(records);
		recordAdapter.notifyDataSetChanged();
	}

	private void showEmpty() {
		loadingText.setVisibility(View.GONE);
		recordList.setVisibility(View.GONE);
		noHistoryLayout.setVisibility(View.VISIBLE);
	}

	public void showMessage(int resId) {
		MyUtil.showToast(this, getResources().getString(resId));
	}

	@Override
	public void onCmdExecuted(Object result) {
		// A null result shows the empty view; a result of another type changes nothing.
		if (result != null) {
			if (result instanceof HistoryRecordResult) {
				HistoryRecordResult res = (HistoryRecordResult) result;
				String status = res.getStatus();
				// On status "0" only a toast is shown, so the loading text stays up.
				if (status.equals("0")) {

					String errorInfo = res.getErrorInfo();

					if (errorInfo != null) {
						MyUtil.showToast(this, errorInfo);
					} else {
						showMessage(R.string.service_register_error);
					}

				} else if (status.equals("1")) {

					ArrayList data = res.getRecords();
					// A successful query with zero records shows the empty view instead of an
					// empty list.
					if (data.size() > 0) {
						showRecords(data);
					} else {
						showEmpty();
					}
				}
			}
		} else {
			showEmpty();
		}
	}

	@Override
	public void onCmdFinishAll(List cmdStatus) {
	}

	@Override
	public void onCmdException(Exception e) {
		// A failed request ends loading with the empty view.
		showEmpty();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stopped_vehicle_history_record);

		initViews();
		// Loading stays shown until a result arrives or the request fails; with no saved user no
		// query is sent, so it stays visible.
		showLoading();
		DatabaseHelper helper = new DatabaseHelper(this);
		UserInfo user = helper.getUserInfo();

		if (user != null) {
			String carNumber = user.getVehicleNumber();
			String carFrameNumber = user.getVehicleFrameNumber();
			String carEngineNumber = user.getVehicleEngineNumber();
			String carType = user.getVehicleType();

			// carNo is the vehicle_number_city_text string plus the stored plate with its prefix
			// removed; the frame and engine numbers also lose their first character, while the
			// type is sent as stored.
			queryHistory(
					carType,
					getResources().getString(R.string.vehicle_number_city_text)
							+ stripFirstChar(carNumber),
					stripFirstChar(carFrameNumber),
					stripFirstChar(carEngineNumber));

		}

		recordAdapter = new HistoryRecordAdapter(this);
		recordList.setAdapter(recordAdapter);
		recordList.setOnItemClickListener(new HistoryItemClickListener(this));
	}
}
