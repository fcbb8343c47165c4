/*
 * Provides the traffic-violation query form: vehicle type, number with a prefix, frame number and
 * engine number. On start, fields are filled from the latest record in DatabaseHelper, and the
 * type comes from the "vehicleType" preference, default "1", shown as the blue or yellow label.
 * submitQuery checks the fields, saves them, and sends one CmdGetTrafficViolations request;
 * querying allows only one request at a time until onCmdFinishAll. A reply with error code "0"
 * shows its reason as a toast, and code "1" stores the plate and opens ViolationInfoActivity with
 * the violation list.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetTrafficViolations;
import com.priribex.cmd.TrafficViolationsResult;
import com.priribex.storage.UserInfo;
import com.priribex.storage.DatabaseHelper;
import com.priribex.util.ToastUtil;
import com.priribex.vo.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * 违章查询主界面。
 * 
 */
public class StoppedVehicleActivity extends MyActivity implements
		CmdCallback {

	RelativeLayout stoppedLayout;
	private TextView vehicleTypeText;
	private EditText vehicleNoEdit;
	private EditText frameNoEdit;
	private EditText engineNoEdit;
	private Button queryButton;
	private TextView vehicleNoPrefix;

	private RelativeLayout vehicleTypeLayout;
	private String vehicleType;

	/**
	 * True while a new query may be sent; submitQuery clears it when sending and onCmdFinishAll
	 * sets it again, so repeated taps send one request.
	 */
	private boolean querying = true;
	private String title;

	/**
	 * 启动违章查询Activity。
	 * 
	 * @params data 启动参数。
	 */
	public static void start(Activity activity, Bundle data) {
		Intent intent = new Intent(activity, StoppedVehicleActivity.class);
		if (data != null) {
			intent.putExtras(data);
		}
		// The slide transition is only registered with ActivityTransition before the start; this
		// method applies no transition directly.
		ActivityTransition.setTransition(R.anim.in_from_right,
				R.anim.out_to_left);
		activity.startActivity(intent);
	}

	/**
	 * 显示车牌类型。
	 * 
	 * @params type 车牌类型。
	 */
	private void showVehicleType(String type) {				
		// Only "1" and "2" change the label; any other value leaves the text as it was.
		if (type.equals("1")) {
			String blueNum = getResources()
					.getString(R.string.vehicle_type_blue);
			vehicleTypeText.setText(blueNum);
		} else if (type.equals("2")) {
			String yellowNum = getResources().getString(
					R.string.vehicle_type_yellow);
			vehicleTypeText.setText(yellowNum);
		}
	}

	/**
	 * 发送违章查询请求。
	 * 
	 * @params car_type 车类型 
	 * @params car_no 车牌号  
	 * @params rack_no 车架号  
	 * @params engine_no 车引擎号  
	 */
	private void queryViolations(String car_type, String car_no,
			String rack_no, String engine_no) {
		HashMap data = new HashMap();
		data.put("carType", car_type);
		data.put("carNo", car_no);
		data.put("rackNo", rack_no);
		data.put("engineNo", engine_no);

		List list = new ArrayList();
		list.add(new CmdGetTrafficViolations(data, this));

		CmdExecutor mgr = new CmdExecutor(list, this, this);
		try {
			mgr.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 请求违章查询回调方法。
	 */
	@Override
	public void onCmdFinishAll(List cmds) {
		querying = true;
	}

	/**
	 * 展示违章查询结果。
	 * 
	 * @params result 查询结果  
	 */
	@Override
	public void onCmdExecuted(Object result) {
		if (result == null) {
			return;
		}
		
		if (result instanceof TrafficViolationsResult) {
			TrafficViolationsResult results = (TrafficViolationsResult) result;
			
			String error_code = results.getErrorCode();
			
			// Code "0" carries a message: the server's reason if present, otherwise a generic
			// registration-error string. Code "1" carries results; any other code is ignored.
			if (error_code.equals("0")) {
				String reason = results.getReason();
				if (reason != null) {
					ToastUtil.showToast(this, reason);
				} else {
					showToast(R.string.service_register_error);
				}
			} else if (error_code.equals("1")) {
				String carType = results.getCarType();
				String carNo = results.getCarNo();
				ArrayList datalist = results.getViolations();
				openViolations(carType, carNo, datalist);
			}
		}
	}

	/**
	 * 请求违章查询回调方法。
	 */
	@Override
	public void onCmdException(Exception e) {
	}

	/**
	 * 启动违章查询结果列表界面。
	 * 
	 * @params carType 车类型 
	 * @params carNo 车牌号  
	 * @params violations 违章结果   
	 */
	private void openViolations(String carType, String carNo,
			ArrayList violations) {
		// The plate is kept under the "vehicleNo" preference only when the reply includes one.
		if (carNo != null) {
			PreferenceUtil.putString(getApplicationContext(), 
					"vehicleNo", carNo);
		}
		Bundle data = new Bundle();
		// The violations travel as a parcelable list under "vehicleData", so its elements must be
		// Parcelable.
		data.putParcelableArrayList("vehicleData", violations);
		ViolationInfoActivity.start(this, data);
	}

	/**
	 * 显示提示。
	 */
	public void showToast(int id) {
		String text = getResources().getString(id);
		ToastUtil.showToast(this, text);
	}

	/**
	 * 提交查询信息。
	 */
	private void submitQuery() {
		String vehicleNo = vehicleNoEdit.getText().toString();
		String prefixVehicle = vehicleNoPrefix.getText().toString();

		// The request uses the prefix label plus the typed number, e.g. prefix "X" and number
		// "12345" become "X12345".
		String fullVehicleNo = prefixVehicle + vehicleNo;
		String engineNo = engineNoEdit.getText().toString();
		String frameNo = frameNoEdit.getText().toString();

		// Fields are checked in order (number, frame, engine); the first empty one shows its hint
		// and nothing is sent.
		if (vehicleNo == null || vehicleNo.length() == 0) {
			showToast(R.string.vehicle_number_hint);
		} else if (frameNo == null || frameNo.length() == 0) {
			showToast(R.string.vehicle_frame_number_hint);
		} else if (engineNo == null || engineNo.length() == 0) {
			showToast(R.string.vehicle_engine_number_hint);
		} else if (querying) {

			querying = false;

			fullVehicleNo = fullVehicleNo.trim();
			// The saved record holds the number without the prefix, because bindViews later puts
			// it back into the number field, next to the prefix label.
			String carNumber = vehicleNo.trim();
			frameNo = frameNo.trim();
			engineNo = engineNo.trim();

			DatabaseHelper vs = new DatabaseHelper(this);
			String[] keys = new String[] {"vehicleType", "vehicleNumber", "vehicleFrameNumber",
					"vehicleEngineNumber"};
			String[] values = new String[] {vehicleType, carNumber, frameNo,
					engineNo};
			vs.save(keys, values);
			vs.close();

			// The handling toast is shown before the request is sent.
			showToast(R.string.toast_handling);
			queryViolations(vehicleType, fullVehicleNo, frameNo, engineNo);
		}
	}

	/**
	 * 界面初始化。
	 */
	@Override
	protected void setLayout() {
		setContentView(R.layout.stopped_vehicle);
	}

	/**
	 * 读取标题。
	 * 
	 * @return 标题
	 */
	@Override
	protected String getTitleText() {
		return title;
	}

	/**
	 * 初始化界面。
	 */
	private void bindViews() {	
		stoppedLayout = (RelativeLayout)findViewById(R.id.stopped_layout);
		// Taps on the outer layout go to VehicleLayoutClickListener, while the query button and
		// the type row are handled by onClick here.
		stoppedLayout.setOnClickListener(new VehicleLayoutClickListener(this));
		vehicleTypeText = (TextView) findViewById(R.id.vehicle_type_edit_text);
		vehicleTypeLayout = (RelativeLayout) findViewById(R.id.relative_vehicle_type_layout);
		
		vehicleNoEdit = (EditText) findViewById(R.id.vehicle_edit_text);
		frameNoEdit = (EditText) findViewById(R.id.vehicle_frame_edit_text);
		engineNoEdit = (EditText) findViewById(R.id.vehicle_engine_edit_text);
		queryButton = (Button) findViewById(R.id.vehicle_query_button);
		vehicleNoPrefix = (TextView) findViewById(R.id.vehicle_number_spinner_text);
	
		queryButton.setOnClickListener(this);
		vehicleTypeLayout.setOnClickListener(this);
		vehicleType = PreferenceUtil.getString(this,
				"vehicleType", "1");
			
		showVehicleType(vehicleType);

		// 读取上次保存的车牌号、车架号、发动机号信息
		DatabaseHelper vs = new DatabaseHelper(this);
		// Only non-empty values from the latest saved record are filled in; empty ones leave the
		// fields as laid out.
		UserInfo vi = vs.queryLatest();

		if (vi != null) {
			String vehicleNo = vi.getVehicleNumber();
			if (vehicleNo != null && vehicleNo.length() != 0) {
				vehicleNoEdit.setText(vehicleNo);
			}
			String frameNo = vi.getFrameNumber();
			if (frameNo != null && frameNo.length() != 0) {
				frameNoEdit.setText(frameNo);
			}
			String engineNo = vi.getEngineNumber();
			if (engineNo != null && engineNo.length() != 0) {
				engineNoEdit.setText(engineNo);
			}
		}
	}

	/**
	 * 监听车辆控件以及提交查询按钮事件。
	 */
	@Override
	public void onClick(View v) {
		// Base class click handling runs first for every click.
		super.onClick(v);

		int id = v.getId();
		switch (id) {
		case R.id.vehicle_query_button:
			submitQuery();
			break;
		case R.id.relative_vehicle_type_layout:
			// Opens the plate-type chooser with no extras; the chosen type is read back from
			// preferences in onResume.
			ChooseVehicleNumberActivity.start(this, null);
			break;
		default:
			break;
		}
	}

	/**
	 * 在此方法中初始化页面元素。
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindViews();
	}

	/**
	 * 在此方法中，恢复车牌类型显示.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Reading the preference on every resume shows any type stored while this screen was
		// hidden.
		vehicleType = PreferenceUtil.getString(this,
				"vehicleType", "1");
		showVehicleType(vehicleType);
	}
}
