/*
 * Lists past violation records for the vehicle stored in the local database. onCreate shows the
 * loading text and reads the saved vehicle through DatabaseHelper. If a vehicle exists, it sends a
 * CmdGetHistoryViolations command, prefixing the car number with the vehicle_number_city_text
 * resource. Results arrive through the CmdCallback methods. A non-empty item list is turned into
 * string maps for HistoryRecordAdapter, while an empty list, a null result or an exception
 * switches to the no-history layout. Each of showLoading, showRecords and showEmpty leaves exactly
 * one of the three areas visible.
 */
package com.priribex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.adapter.HistoryRecordAdapter;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetHistoryViolations;
import com.priribex.util.ToastUtil;
import com.priribex.storage.UserInfo;
import com.priribex.storage.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 违章历史界面 
 */
public class StoppedVehicleHistoryRecordActivity extends Activity implements
		CmdCallback {
	private TextView loadingText;
	private ListView recordListView;
	private RelativeLayout noHistoryLayout;
	private HistoryRecordAdapter adapter;
	/**
	 * Rebuilt on every fillList call; each entry is a Map of string fields with snake_case keys.
	 */
	ArrayList recordList; // filled from remote data

	/**
	 * 查询违章记录
	 */
	private void queryViolations(String carType, String carNo, String rackNo,
			String engineNo) {
		// The four vehicle fields become the request parameters, and both the command and the
		// executor report back to this activity.
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("carType", carType);
		param.put("carNo", carNo);
		param.put("rackNo", rackNo);
		param.put("engineNo", engineNo);

		List cmds = new ArrayList();
		CmdGetHistoryViolations cmdQueryViolation = new CmdGetHistoryViolations(param, this);
		cmds.add(cmdQueryViolation);
		CmdExecutor executor = new CmdExecutor(cmds, this, this);

		// On JSONException only the stack trace is printed, so the screen keeps showing the
		// loading text.
		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示列表
	 */
	private void showRecords(ArrayList data) {
		this.loadingText.setVisibility(View.GONE);
		this.recordListView.setVisibility(View.VISIBLE);
		this.noHistoryLayout.setVisibility(View.GONE);
		this.fillList(data);
	}

	private void initViews() {
		this.loadingText = (TextView) this.findViewById(R.id.loading_text);
		recordListView = (ListView) findViewById(R.id.lv_record_history_list);
		noHistoryLayout = (RelativeLayout) // 没有记录
		findViewById(R.id.relative_no_history_info_layout);
	}

	/**
	 * 填充列表
	 */
	private void fillList(ArrayList data) {
		// Copies each Data item into a map. Its keys (id, status, time, pay_date, desc, location,
		// fee, late_fee, service_fee) match the extras StoppedVehicleHistoryRecordDetailsActivity
		// reads; code and update_date are stored as well.
		recordList = new ArrayList();

		int count = data.size();

		for (int i = 0; i < count; i++) {
			CmdGetHistoryViolations.Data d = (CmdGetHistoryViolations.Data) data
					.get(i);
			String fee = d.getFee();
			String id = d.getId();
			String lateFee = d.getLateFee();
			String time = d.getTime();
			String desc = d.getDesc();
			String serviceFee = d.getServiceFee();
			String status = d.getStatus();
			String location = d.getLocation();
			String updateDate = d.getUpdateDate();
			String payDate = d.getPayDate();
			String code = d.getCode();

			Map<String, String> item = new HashMap<String, String>();
			item.put("fee", fee);
			item.put("id", id);
			item.put("late_fee", lateFee);
			item.put("time", time);
			item.put("desc", desc);
			item.put("service_fee", serviceFee);
			item.put("status", status);
			item.put("location", location);
			item.put("update_date", updateDate);
			item.put("pay_date", payDate);
			item.put("code", code);

			this.recordList.add(item);
		}

		this.adapter.setData(this.recordList);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 显示加载中
	 */
	private void showLoading() {
		this.loadingText.setVisibility(View.VISIBLE);
		this.recordListView.setVisibility(View.GONE);
		this.noHistoryLayout.setVisibility(View.GONE);
	}

	/**
	 * 显示无记录
	 */
	private void showEmpty() {
		this.loadingText.setVisibility(View.GONE);
		this.recordListView.setVisibility(View.GONE);
		this.noHistoryLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCmdFinishAll(List cmds) {
	}

	public void showToast(int msgId) {
		String msg = getResources().getString(msgId);
		ToastUtil.show(this, msg);
	}

	@Override
	public void onCmdException(Exception e) {
		// Any command exception shows the no-history state, with no message.
		this.showEmpty();
	}

	@Override
	public void onCmdExecuted(Object obj) {
		// A null result object is treated as a remote access failure and shows the empty state.
		if (obj != null) {
			if (obj instanceof CmdGetHistoryViolations.Results) {
				CmdGetHistoryViolations.Results r = (CmdGetHistoryViolations.Results) obj;
				String result = r.getResult();

				// For result "0", the server's error text is shown, or the service_register_error
				// string when that text is null. The loading text stays visible in this case. For
				// result "1", a non-empty item list shows the records and an empty one shows the
				// empty state.
				if (result.equals("0")) {
					String errorMsg = r.getErrorDesc();
					if (errorMsg != null) {
						ToastUtil.show(this, errorMsg);
					} else {
						this.showToast(R.string.service_register_error);
					}
				} else if (result.equals("1")) {
					ArrayList data = r.getItems();
					int count = data.size();
					
					if (count > 0) {
						// 显示查询记录
						this.showRecords(data);
					} else {
						// 没有违章记录
						this.showEmpty();
					}
				}
			}
		} else {
			// 访问远程错误
			this.showEmpty();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stopped_vehicle_history_record);

		this.initViews();
		this.showLoading();

		// When no vehicle is saved, no query is sent and the loading text stays on screen.
		DatabaseHelper vis = new DatabaseHelper(this);
		UserInfo vi = vis.getVehicleInfo();
		
		if (vi != null) {
			String carType = vi.getCarType();
			String carNo = vi.getCarNo();
			String rackNo = vi.getRackNo();
			String engineNo = vi.getEngineNo();
	
			this.queryViolations(carType, this.getResources().getString(
							R.string.vehicle_number_city_text)
							+ carNo, rackNo, engineNo);
		}
		this.adapter = new HistoryRecordAdapter(this);
		recordListView.setAdapter(adapter);
		recordListView.setOnItemClickListener(new HistoryItemClickListener(this));
	}
}
