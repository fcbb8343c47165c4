/*
 * Shows the current violations passed in as vehicleData, lets the user choose which ones to pay,
 * and passes the choice to the order confirmation screen. onCreate reads vehicleData and the saved
 * vehicleNo preference, then fills the list or shows the no-info layout. fillList preselects every
 * record with an empty status and adds up its fee, late fee and service fee. addSelected and
 * removeSelected keep selectedSeqs, selectedCount and totalMoney in step and refresh the summary
 * texts. The pay button joins the selected seqs, reloads the owner's vehicle from the database and
 * starts StoppedVehicleCofirmOrderActivity with the order bundle.
 */
package com.priribex.activity;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdGetTrafficViolations;
import com.priribex.util.ToastUtil;
import com.priribex.storage.UserInfo;
import com.priribex.storage.DatabaseHelper;
import com.priribex.vo.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车辆违章记录列表界面
 */
public class StoppedVehicleRecordActivity extends Activity implements
		android.view.View.OnClickListener {
	private TextView loadingText;
	private ListView recordListView;
	private RelativeLayout noInfoLayout;
	private Button checkOtherButton;
	private RelativeLayout userVehicleInfoLayout;
	private TextView vehicleInfoNumText;
	private TextView totalMoneyText;
	private RelativeLayout instructionLayout;
	private CheckBox instructionCheckBox;
	private TextView instructionText;
	private Button payButton;

	private ViolationRecordAdapter violationAdapter;
	private ArrayList vehicleData; // 从上个页面传过来
	private ArrayList violationMaps;
	private List selectedSeqs; // seq:序列
	private String carType;
	private String carNo;
	private String rackNo;
	private String engineNo;
	private String queryNo;
	private String punishIdList;
	/**
	 * Running count and sum of the selected records. Both are reset in fillList and change only
	 * through fillList, addSelected and removeSelected.
	 */
	private int selectedCount = 0;
	private int totalMoney = 0;

	/**
	 * 拼接选中的seq为以","分隔的字符串
	 */
	private String joinSelectedSeqs() {
		StringBuffer buffer = new StringBuffer();
		String s = null;
		// Appends each seq followed by a comma, then deletes the last comma: ["12","15"] gives
		// "12,15," and then "12,15". Returns null rather than an empty string when nothing is
		// selected, and onClick treats null as no selection.
		int count = this.selectedSeqs.size();

		if (count > 0) {
			for (int i = 0; i < count; i++) {
				buffer.append((String) this.selectedSeqs.get(i));
				buffer.append(",");
			}
			buffer.deleteCharAt(buffer.lastIndexOf(","));
			s = buffer.toString();
		}

		return s;
	}

	/**
	 * 显示查询记录
	 */
	private void showRecords(ArrayList data) {
		this.loadingText.setVisibility(View.GONE);
		this.recordListView.setVisibility(View.VISIBLE);
		this.userVehicleInfoLayout.setVisibility(View.VISIBLE);
		this.instructionLayout.setVisibility(View.VISIBLE);
		this.payButton.setVisibility(View.VISIBLE);
		this.noInfoLayout.setVisibility(View.GONE);
		this.fillList(data);
	}

	/**
	 * 加载车主信息
	 */
	private void loadOwnerInfo() {
		// If no vehicle is saved, the four fields keep their previous values, which are null on
		// first use.
		DatabaseHelper vis = new DatabaseHelper(this);
		UserInfo vi = vis.getVehicleInfo();

		if (vi != null) {
			carNo = vi.getCarNo();
			rackNo = vi.getRackNo();
			engineNo = vi.getEngineNo();
			carType = vi.getCarType();
		}
	}

	/**
	 * 填充列表
	 */
	private void fillList(ArrayList data) {
		this.violationMaps = new ArrayList();
		selectedCount = 0;
		totalMoney = 0;

		for (int i = 0; i < data.size(); i++) {
			CmdGetTrafficViolations.Data d = (CmdGetTrafficViolations.Data) data
					.get(i);
			String fee = d.getFee();
			String lateFee = d.getLateFee();
			String time = d.getTime();
			String desc = d.getDesc();
			String serviceFee = d.getServiceFee();
			String status = d.getStatus();
			String location = d.getLocation();
			String seq = d.getSeq();

			// A record's amount is the sum of its three fees parsed as integers: fee "100", late
			// fee "20" and service fee "5" give 125. A null or non-numeric fee throws
			// NumberFormatException.
			int itemMoney = Integer.valueOf(fee).intValue()
					+ Integer.valueOf(lateFee).intValue()
					+ Integer.valueOf(serviceFee).intValue();

			Map<String, String> item = new HashMap<String, String>();
			item.put("fee", fee);
			item.put("late_fee", lateFee);
			item.put("time", time);
			item.put("desc", desc);
			item.put("service_fee", serviceFee);
			item.put("status", status);
			item.put("location", location);
			item.put("seq", seq);

			// 初始化状态为全选（已有状态的记录不可代缴）
			if (status == null || status.length() == 0) {
				// Example: of three records with statuses "", null and "1", the first two are
				// preselected and added to the total; the third is listed but adds nothing.
				this.selectedSeqs.add(seq);
				this.selectedCount++;
				this.totalMoney += itemMoney;
			}

			violationMaps.add(item);
		}

		// The adapter gets the maps and the selectedSeqs list. Later selection changes go through
		// addSelected and removeSelected, which call notifyDataSetChanged.
		this.violationAdapter.setData(violationMaps, this.selectedSeqs);
		this.violationAdapter.notifyDataSetChanged();

		this.vehicleInfoNumText.setText(String.valueOf(this.selectedCount));
		this.totalMoneyText.setText(String.valueOf(this.totalMoney));
		// The instruction checkbox starts checked, so paying needs no extra tap unless the user
		// unchecks it.
		this.instructionCheckBox.setChecked(true);
	}

	private void initViews() {
		this.loadingText = (TextView) this.findViewById(R.id.loading_text);
		recordListView = (ListView) findViewById(R.id.lv_record_list);
		noInfoLayout = (RelativeLayout) findViewById(R.id.relative_no_info_layout);
		checkOtherButton = (Button) findViewById(R.id.check_other_vehicle);
		userVehicleInfoLayout = ((RelativeLayout) findViewById(R.id.relative_user_vehicle_info_layout));
		vehicleInfoNumText = (TextView) findViewById(R.id.vehicle_info_num);
		totalMoneyText = (TextView) findViewById(R.id.vehicle_total_money_text);
		instructionLayout = (RelativeLayout) findViewById(R.id.relative_user_instruction_layout);
		instructionCheckBox = (CheckBox) findViewById(R.id.user_instruction_checkbox);
		instructionText = (TextView) findViewById(R.id.user_instruction_text);
		payButton = (Button) findViewById(R.id.vehicle_pay_button);

		// setFlags replaces all other paint flags with only the underline flag. Clicking this text
		// opens UserInstructionActivity.
		this.instructionText.getPaint().setFlags(
				Paint.UNDERLINE_TEXT_FLAG);

		this.payButton.setOnClickListener(this);
		this.instructionText.setOnClickListener(this);
		this.checkOtherButton.setOnClickListener(this);
	}

	/**
	 * 显示无记录
	 */
	private void showEmpty() {
		this.loadingText.setVisibility(View.GONE);
		this.recordListView.setVisibility(View.GONE);
		this.userVehicleInfoLayout.setVisibility(View.GONE);
		this.instructionLayout.setVisibility(View.GONE);
		this.payButton.setVisibility(View.GONE);
		this.noInfoLayout.setVisibility(View.VISIBLE);
	}

	public void showToast(int msgId) {
		String msg = getResources().getString(msgId);
		ToastUtil.show(this, msg);
	}

	/**
	 * 添加保存选中项目
	 */
	public void addSelected(String seq, int money) {
		this.selectedSeqs.add(seq);
		this.selectedCount++;
		this.vehicleInfoNumText.setText(String.valueOf(this.selectedCount));

		this.totalMoney += money;
		this.totalMoneyText.setText(String.valueOf(this.totalMoney));

		this.violationAdapter.notifyDataSetChanged();
	}

	/**
	 * 移除选中项目
	 */
	public void removeSelected(String seq, int money) {
		// Removes the first equal seq and subtracts money. The count drops even if seq was not in
		// the list, so callers should pass only selected seqs.
		this.selectedSeqs.remove(seq);
		this.selectedCount--;
		this.vehicleInfoNumText.setText(String.valueOf(this.selectedCount));

		this.totalMoney -= money;
		this.totalMoneyText.setText(String.valueOf(this.totalMoney));

		this.violationAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Returns to the previous screen with a left-to-right slide, both recorded in
		// ActivityTransition and applied directly.
		case R.id.check_other_vehicle:
			ActivityTransition.setTransition(R.anim.in_from_left, R.anim.out_to_right);
			this.finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.vehicle_pay_button:
			// The owner fields are reloaded from the database on every pay click, so they always
			// match the vehicle saved at that moment.
			this.loadOwnerInfo();
			
			this.punishIdList = this.joinSelectedSeqs();

			// The checks run in order: nothing selected, then instructions not accepted. The
			// confirmation screen opens only when both pass.
			if (punishIdList == null) {
				// 没有选中的记录
				this.showToast(R.string.toast_bundle_stopped_vehicle_info_text);
			} else if (!this.instructionCheckBox.isChecked()) {
				// 没有同意代购说明
				this.showToast(R.string.toast_violation_instruction_info_text);
			} else {
				// 下一步
				 String fullCarNo = this.carNo == null ? null : this.getResources().getString(R.string.vehicle_number_city_text) + this.carNo;
				 // These keys match the ones StoppedVehicleCofirmOrderActivity reads. A null carNo
				 // stays null instead of getting the city prefix, and money and num are sent as
				 // decimal strings such as "125" and "2".
				 Bundle bundle = new Bundle();
				 bundle.putString("carType", carType);
				 bundle.putString("carNo", fullCarNo);
				 bundle.putString("rackNo", rackNo);
				 bundle.putString("engineNo", engineNo);
				 bundle.putString("queryNo", queryNo);
				 bundle.putString("punishIdList", punishIdList);
				 bundle.putString("money", String.valueOf(totalMoney));
				 bundle.putString("num", String.valueOf(selectedCount));
				 StoppedVehicleCofirmOrderActivity.start(this, bundle);
			}
			break;
		case R.id.user_instruction_text:
			// 去用户代购说明页面
			UserInstructionActivity.start(this);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.stopped_vehicle_record);

		// Created before initViews and fillList, because fillList and addSelected both write into
		// this list.
		this.selectedSeqs = new ArrayList();

		// queryNo comes from the vehicleNo preference and is null when none is saved.
		this.queryNo = PreferenceUtil.getString(getApplicationContext(),
				"vehicleNo", null);
		this.initViews();
		// 设置ListView的adapter
		violationAdapter = new ViolationRecordAdapter(this, this);
		this.recordListView.setAdapter(violationAdapter);

		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			// The parcelable list ViolationInfoActivity puts on this tab's intent; fillList casts
			// its items to CmdGetTrafficViolations.Data.
			this.vehicleData = bundle.getParcelableArrayList("vehicleData");
		}

		// Null or empty data shows the no-info layout instead of the list.
		if (this.vehicleData != null && this.vehicleData.size() != 0) {
			// 显示查询记录
			this.showRecords(this.vehicleData);
		} else {
			// 没有违章记录
			this.showEmpty();
		}
	}
}
