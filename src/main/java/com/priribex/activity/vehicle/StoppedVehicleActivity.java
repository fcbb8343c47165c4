/*
 * Collects a plate number, frame number and engine number, checks them, and queries traffic
 * violations for them. initViews wires the views and pre-fills the fields from the saved user
 * record. A tap on the query button runs submit, which saves the input to the database and starts
 * a CmdGetTrafficViolations through CmdExecutor with this activity as callback. onCmdExecuted
 * either shows an error toast or opens ViolationInfoActivity with the returned records. The
 * canSubmit flag is cleared by submit and set again by onCmdFinishAll or onCmdException, so a
 * second query cannot start while one is running.
 */
package com.priribex.activity.vehicle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.activity.MyActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdGetTrafficViolations;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.TrafficViolationsResult;
import com.priribex.cmd.CmdExecutor;
import com.priribex.tracker.ActivityConfig;
import com.priribex.storage.DatabaseHelper;
import com.priribex.storage.UserInfo;
import com.priribex.util.MyUtil;
import com.priribex.vo.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class StoppedVehicleActivity extends MyActivity implements CmdCallback {  
	RelativeLayout stoppedLayout;
	private TextView vehicleTypeText;
	private TextView vehicleNumberText;
	private EditText vehicleNumberEdit;
	private EditText vehicleFrameEdit;
	private EditText vehicleEngineEdit;
	private Button queryButton;
	private RelativeLayout vehicleTypeLayout;
	/**
	 * Type code read from the "vehicleType" preference; it is refreshed in onResume and sent as
	 * carType with the query.
	 */
	private String vehicleType;
	private boolean canSubmit = true;

	/**
	 * Set in readIntentExtras and shown by onCreate through setTitleText.
	 */
	private String title;

	public static void launch(Activity parentActivity, Bundle bundle) {
		Intent intent = new Intent(parentActivity,
				StoppedVehicleActivity.class);
		if (bundle != null) {
			intent.putExtras(bundle);
		}

		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		parentActivity.startActivity(intent);
		parentActivity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);

	}
	
	@Override
	protected ActivityConfig createActivityConfig() {
		ActivityConfig translucentStyle = new ActivityConfig();
		return translucentStyle;
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.stopped_vehicle);
	}
	
    @Override
    public void onClick(View v) {
        super.onClick(v);
        final int viewId = v.getId();
		switch (viewId) {
		case R.id.vehicle_query_button:
			submit();
			break;
		case R.id.relative_vehicle_type_layout:
			// A type stored in preferences while the chooser is open is shown by onResume on
			// return.
			ChooseVehicleNumberActivity.launch(this, null);
			break;
		default:
			break;
		} 
    }
    
    /**
     * Packs the four values under the keys carType, carNo, rackNo and engineNo and runs a single
     * CmdGetTrafficViolations, whose result arrives in onCmdExecuted. A JSONException thrown by
     * execute is only printed.
     */
    private void queryViolations(String carType,String carNo,String rackNo,String engineNo) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("carType", carType);
		map.put("carNo", carNo);
		map.put("rackNo", rackNo);
		map.put("engineNo", engineNo);
		
		List cmds = new ArrayList();
		cmds.add(new CmdGetTrafficViolations(map, this));
		
		
		CmdExecutor executor = new CmdExecutor(cmds, this, this);
		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}	
	} 
    
   @Override
   public void onCmdExecuted(Object result) {
		// Status "0" shows the server's error text, or a generic message when there is none; "1"
		// opens the results; other statuses and other result types are ignored.
		if(result != null && result instanceof TrafficViolationsResult){
			TrafficViolationsResult res = (TrafficViolationsResult)result;
			String status = res.getStatus();
			if(status.equals("0")){ 
				String errorInfo = res.getErrorInfo();
				if(errorInfo != null){
					MyUtil.showToast(this, errorInfo);
				}else{
					showMessage(R.string.service_register_error);
				}
			}else if(status.equals("1")){
				String rackNo = res.getRackNo();
				String carNo = res.getCarNo();
				ArrayList vehicleData = res.getVehicleData();
				openViolationInfo(rackNo , carNo, vehicleData);
			}
			
		}
	} 
   
    private void openViolationInfo(String rackno , String carNo,ArrayList vehicleData){
		if(carNo != null){
			// A null carNo leaves the stored vehicleNo preference unchanged.
			PreferenceUtil.putString(getApplicationContext(), "vehicleNo", carNo);
		} 
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("vehicleData", vehicleData);
		ViolationInfoActivity.start(this, bundle); 	
	} 
	
	@Override
	public void onCmdFinishAll(List cmdStatus) {
		canSubmit = true;
	}

	@Override
	public void onCmdException(Exception e) {
		canSubmit = true;
	}  
	  
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		setTitleText(title);	
	}
    
    private String stripFirstChar(String vehicleNumber){
    	// Drops the one-character prefix that submit adds before saving, so "_AB123" from the
    	// database becomes "AB123"; an empty string throws, which is why callers check the length
    	// first.
    	return vehicleNumber.substring(1);
    }
     
	private void submit() { 
		String vehicleNumber = vehicleNumberEdit.getText().toString();
		// The full plate is the text shown in vehicleNumberText followed by the typed part, e.g.
		// prefix "X" and "12345" give "X12345"; only the typed part is checked.
		String carNo = vehicleNumberText.getText().toString()+vehicleNumber; 
	    String vehicleEngineNumber = vehicleEngineEdit.getText().toString();
	    String vehicleFrameNumber = vehicleFrameEdit.getText().toString();
		
		// Checks run in order and only the first failure is reported; the frame number must be
		// exactly 6 characters and the engine number exactly 4, counted before trimming.
		if(vehicleNumber == null || vehicleNumber.length() == 0){
			showMessage(R.string.vehicle_number_hint);
		} else if (vehicleFrameNumber == null || vehicleFrameNumber.length() != 6) {
			showMessage(R.string.vehicle_frame_number_hint); 
		} else if (vehicleEngineNumber == null || vehicleEngineNumber.length() != 4) {
			showMessage(R.string.vehicle_engine_number_hint);
		} else { 
			// While a query is in flight, taps pass the checks but do nothing.
			if(canSubmit){
				canSubmit = false; 
				carNo = carNo.trim();
				vehicleNumber = vehicleNumber.trim();
				vehicleFrameNumber = vehicleFrameNumber.trim();
				vehicleEngineNumber = vehicleEngineNumber.trim();
				
				DatabaseHelper dbHelper = new DatabaseHelper(this);
				String []keys={"vehicleType","vehicleNumber","vehicleFrameNumber","vehicleEngineNumber"};
				// Each value except the type is stored with a leading "_", which initViews removes
				// again with stripFirstChar when it pre-fills the fields.
				String []values={vehicleType,"_"+vehicleNumber,"_"+vehicleFrameNumber,"_"+vehicleEngineNumber};
				dbHelper.updateUserInfo(keys, values);
				dbHelper.close();
				showMessage(R.string.toast_handling);
				queryViolations(vehicleType,carNo,vehicleFrameNumber,vehicleEngineNumber);	
			} 
		}
	}
	 
	
	private void initViews() {
		stoppedLayout = (RelativeLayout) findViewById(R.id.stopped_layout);
		stoppedLayout.setOnClickListener(new StoppedLayoutClickListener(this));
		
		vehicleTypeText = (TextView) findViewById(R.id.vehicle_type_edit_text);
		vehicleTypeLayout = (RelativeLayout) findViewById(R.id.relative_vehicle_type_layout);
		vehicleNumberEdit = (EditText) findViewById(R.id.vehicle_edit_text);
		vehicleFrameEdit = (EditText) findViewById(R.id.vehicle_frame_edit_text);
		vehicleEngineEdit = (EditText) findViewById(R.id.vehicle_engine_edit_text);
		queryButton = (Button) findViewById(R.id.vehicle_query_button);
		vehicleNumberText = (TextView) findViewById(R.id.vehicle_number_spinner_text);
		queryButton.setOnClickListener(this);	
		vehicleTypeLayout.setOnClickListener(this);	
		 
		
		// Defaults to "1" when the preference is unset, the same default
		// ChooseVehicleNumberActivity uses.
		vehicleType = PreferenceUtil.getString(this,"vehicleType","1");
		showVehicleType(vehicleType);
	      
        DatabaseHelper helper = new DatabaseHelper(this);
        UserInfo user = helper.getUserInfo(); 
         
        // With no saved user the fields stay empty; each field is filled only if its stored value
        // is non-empty.
        if(user != null){
        	String carNumber = user.getVehicleNumber();
        	if(carNumber != null && carNumber.length() != 0){
        		vehicleNumberEdit.setText(stripFirstChar(carNumber));
        	}
        	String carFrameNumber = user.getVehicleFrameNumber();
        	if(carFrameNumber != null && carFrameNumber.length() != 0){
        		vehicleFrameEdit.setText(stripFirstChar(carFrameNumber));
        	}
        	
        	String carEngineNumber = user.getVehicleEngineNumber();
        	if(carEngineNumber != null && carEngineNumber.length() != 0){
        		vehicleEngineEdit.setText(stripFirstChar(carEngineNumber));
        	}
        }
	} 
	
	public void showMessage(int resId){
		MyUtil.showToast(this,getResources().getString(resId));
	}
	  
	private void showVehicleType(String vehicleType) {
		// Codes other than "1" and "2" leave the label as it was.
		if (vehicleType.equals("1")) {
			String vehicleTypeString = getResources().getString(
					R.string.vehicle_type_blue);
			vehicleTypeText.setText(vehicleTypeString);
		} else if (vehicleType.equals("2")) {
			String vehicleTypeString = getResources().getString(
					R.string.vehicle_type_yellow);			
			vehicleTypeText.setText(vehicleTypeString);
		}
	} 
	
	@Override
	protected void readIntentExtras() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			title = bundle.getString("adTitle");
		}
		// Falls back to the vehicle_title string when there are no extras or no adTitle among
		// them.
		if (title == null) {
			title = getString(R.string.vehicle_title);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on each resume so that a type changed in preferences while another screen was on
		// top is shown and used by the next submit.
		vehicleType = PreferenceUtil.getString(this,"vehicleType","1");
		showVehicleType(vehicleType);
	}
	
}
