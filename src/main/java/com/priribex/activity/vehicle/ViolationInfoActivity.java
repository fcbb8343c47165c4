/*
 * Hosts two tabs under a custom title bar. The first embeds StoppedVehicleRecordActivity with the
 * vehicleData list from this activity's extras, and the second shows the history records screen.
 * onCreate builds the title, reads the extras, adds both tabs and restyles their headers. The back
 * icon finishes the activity with a slide-out to the right, and onPause applies any animation pair
 * still held in ActivityTransition.
 */
package com.priribex.activity.vehicle;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.animation.ActivityTransition;
import com.priribex.util.ImageUtil;

import java.util.ArrayList;

public class ViolationInfoActivity extends TabActivity implements
        View.OnClickListener {
    
    /**
     * Forwarded unchanged to the first tab; null when the activity is started without extras.
     */
    private ArrayList vehicleData;

	TabHost tabHost;

	TabWidget tabWidget;

	private TextView titleText;

	private ImageView backIcon;
	
	/**
	 * Adds the extras only when given, then starts this screen with a slide-in from the right.
	 */
	public static void start(Activity activity, Bundle extras) {
        final Intent i = new Intent(activity, ViolationInfoActivity.class);
        if (extras != null) {
            i.putExtras(extras);
        }
        activity.startActivity(i);
        activity.overridePendingTransition(R.anim.in_from_right,
                R.anim.out_to_left);
    }

	@Override
	public void onClick(View source) {
		switch (source.getId()) {
		case R.id.view_back_icon:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The no-title feature must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.violation_info);
		BitmapDrawable bg = ImageUtil.getBitmapDrawable(getResources());
		getWindow().setBackgroundDrawable(bg);

		titleText = (TextView) findViewById(R.id.view_title);
		backIcon = (ImageView) findViewById(R.id.view_back_icon);

		final String vehicleInfoTitle = getResources().getString(
		        R.string.violation_info_title);
		titleText.setText(vehicleInfoTitle);
		backIcon.setOnClickListener(this);

		Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            vehicleData = bundle
                    .getParcelableArrayList("vehicleData");
        }
        
		tabHost = this.getTabHost();
		tabHost.getTabWidget().setStripEnabled(false);

		TabHost.TabSpec spec1 = tabHost.newTabSpec("1");
		spec1.setIndicator(getString(R.string.violation_info_title));
		Intent intent1 = new Intent(this, StoppedVehicleRecordActivity.class);
		// Passed under the same "vehicleData" key that the record screen reads.
		intent1.putParcelableArrayListExtra("vehicleData", vehicleData);
		spec1.setContent(intent1);
		tabHost.addTab(spec1);

		TabHost.TabSpec spec2 = tabHost.newTabSpec("2");
		spec2.setIndicator(getString(R.string.violation_history_info));
		Intent intent2 = new Intent(this, StoppedVehicleHistoryRecordActivity.class);
		spec2.setContent(intent2);
		tabHost.addTab(spec2);

		tabWidget = (TabWidget) findViewById(android.R.id.tabs);
		// Each header gets a fixed height from a dimension resource and black 18sp text. The title
		// is centred in place of bottom alignment, and the cast needs its layout params to be
		// RelativeLayout.LayoutParams.
		for (int i = 0; i < tabWidget.getChildCount(); i++) {
			tabWidget.getChildAt(i).getLayoutParams().height = getResources()
					.getDimensionPixelSize(
							R.dimen.tourist_destination_area_bg_height);
			TextView tv = (TextView) tabWidget.getChildAt(i).findViewById(
					android.R.id.title);
			tv.setTextColor(Color.BLACK);
			tv.setTextSize(18);
			
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv.getLayoutParams();
			// A value of 0 clears the bottom-alignment rule instead of setting it.
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
			lp.setMargins(10, 5, 10, 5);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			
			tv.setLayoutParams(lp);
		}

		tabHost.setOnTabChangedListener(new TabChangeListener(ViolationInfoActivity.this));
		tabHost.setCurrentTab(0);
		// Only the first header starts with the selected background; getChildAt(1) relies on both
		// tabs having been added above.
		tabWidget.getChildAt(0).setBackgroundResource(
		        R.drawable.vehicle_tab_host_bg_selected);
		tabWidget.getChildAt(1).setBackgroundResource(0);
	}

	@Override
	protected void onPause() {
		// The stored pair is applied only when both ids are non-zero, and ActivityTransition.reset
		// is called after it.
		if (ActivityTransition.enterAnim != 0 && ActivityTransition.exitAnim != 0) {
			super.overridePendingTransition(ActivityTransition.enterAnim,
					ActivityTransition.exitAnim);
			ActivityTransition.reset();
		}
		super.onPause();
	}
}
