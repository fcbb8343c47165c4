/*
 * Lets the user pick between two vehicle-type buttons. launch starts it with optional extras and a
 * right-to-left slide. onCreate sets the title, marks the button that matches the stored
 * vehicleType preference as selected, and passes clicks to BlueTypeClickListener and
 * YellowTypeClickListener, each given this activity.
 */
package com.priribex.activity.vehicle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.priribex.R;
import com.priribex.activity.MyActivity;
import com.priribex.tracker.ActivityConfig;
import com.priribex.vo.PreferenceUtil;

public class ChooseVehicleNumberActivity extends MyActivity{
	Button yellowButton;
	Button blueButton;
	
	public static void launch(Activity parentActivity, Bundle bundle){
		 Intent intent = new Intent (parentActivity, ChooseVehicleNumberActivity.class);
		if (bundle != null) { 
			intent.putExtras(bundle);
		}
		parentActivity.startActivity(intent);
		// Applied right after startActivity so that the new screen slides in from the right.
		parentActivity.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
	}
	
	@Override
	protected ActivityConfig createActivityConfig() {
		ActivityConfig translucentStyle = new ActivityConfig() ;
		return translucentStyle ;
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.choose_vehicle_number_layout); 
	}

	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String title = getResources().getString(R.string.vehicle_type_text);
		setTitleText(title);
		yellowButton = (Button) findViewById(R.id.check_yellow_button);
		blueButton = (Button) findViewById(R.id.check_blue_button);
		
		// A missing preference defaults to "1", so a first launch selects blue; any value other
		// than "1", not only "2", selects yellow.
		String vehicleType = PreferenceUtil.getString(this,"vehicleType","1");
		if (vehicleType.equals("1")) {
			blueButton.setSelected(true);
		} else {
			yellowButton.setSelected(true);
		}
		
		blueButton.setOnClickListener(new BlueTypeClickListener(this));	 
		yellowButton.setOnClickListener(new YellowTypeClickListener(this));
	}
}
