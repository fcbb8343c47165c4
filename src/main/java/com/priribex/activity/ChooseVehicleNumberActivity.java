/*
 * Lets the user pick one of two vehicle types through a yellow and a blue check box, seeded from
 * the saved "vehicleType" preference. A value of "1", which is also the default when nothing is
 * saved, checks the blue box, and any other value checks the yellow one. Later changes go to the
 * check-change listeners built with this activity.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;

import com.priribex.R;
import com.priribex.vo.PreferenceUtil;

public class ChooseVehicleNumberActivity extends MyActivity {

	CheckBox yellowCheckBox, blueCheckBox;
	
	public static void start(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, ChooseVehicleNumberActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
	
	@Override
	protected void setLayout() {
		setContentView(R.layout.choose_vehicle_number_layout);
		
		yellowCheckBox = (CheckBox)findViewById(R.id.check_yellow_button);
		blueCheckBox = (CheckBox)findViewById(R.id.check_blue_button);
		
		String vehicleType = PreferenceUtil.getString(this, "vehicleType", "1");
		if (vehicleType.equals("1"))
			{
			blueCheckBox.setChecked(true);
			}
		else
			{
			yellowCheckBox.setChecked(true);
			}
		
        // The listeners are attached after the initial setChecked call, so seeding the boxes does
        // not trigger them.
        blueCheckBox.setOnCheckedChangeListener(new BlueCheckedListener(this));
        yellowCheckBox.setOnCheckedChangeListener(new YellowCheckedListener(this));
	}

	@Override
	protected String getTitleText() {
		return getResources().getString(R.string.vehicle_type_title);
	}
}
