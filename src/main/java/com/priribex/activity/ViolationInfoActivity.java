/*
 * Hosts two tabs, the current violation list (StoppedVehicleRecordActivity) and the violation
 * history (StoppedVehicleHistoryRecordActivity), under a custom TitleBar. onCreate hides the
 * window title and sets up the TitleBar with this activity as its click listener. It then forwards
 * the vehicleData list from its own extras to the first tab's intent and restyles each tab
 * indicator. onPause applies any transition pair held in ActivityTransition, which several
 * screens' start methods record before calling startActivity.
 */
package com.priribex.activity;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.animation.ActivityTransition;
import com.priribex.widget.TitleBar;

import java.util.ArrayList;

/**
 * 违章记录和查询历史记录选项卡主界面
 */
public class ViolationInfoActivity extends TabActivity implements
		View.OnClickListener {
	TabWidget tabWidget;
	TabHost tabHost;
	private TitleBar titleBar;
	/**
	 * Passed through unchanged to the first tab; null when the launching bundle lacks it.
	 */
	private ArrayList vehicleData;

	/**
	 * This start method applies the slide directly with overridePendingTransition and does not
	 * record it in ActivityTransition.
	 */
	public static void start(Activity parentActivity, Bundle bundle) {
		Intent intent = new Intent(parentActivity, ViolationInfoActivity.class);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		parentActivity.startActivity(intent);
		parentActivity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only a click from a view with id 1 is handled; it finishes this activity with a
		// left-to-right slide.
		case 1:
			this.finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested after
		// content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.violation_info);

		if (titleBar == null) {
			titleBar = new TitleBar(this, this);
		}

		titleBar.setBackIcon(R.drawable.arrow_back);
		String titleText = this.getResources().getString(
				R.string.violation_info_title);
		titleBar.setTitle(titleText);
		titleBar.show();

		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			vehicleData = bundle.getParcelableArrayList("vehicleData");
		}

		tabHost = getTabHost();
		tabHost.getTabWidget().setStripEnabled(false);

		TabHost.TabSpec tabSpec = this.tabHost.newTabSpec("1");
		tabSpec.setIndicator(getString(R.string.violation_info_title));
		Intent intent = new Intent(this, StoppedVehicleRecordActivity.class);
		// The list is forwarded under the same key the first tab reads in its onCreate; the second
		// tab gets no extras.
		intent.putParcelableArrayListExtra("vehicleData", vehicleData);
		tabSpec.setContent(intent);
		this.tabHost.addTab(tabSpec);

		tabSpec = this.tabHost.newTabSpec("2");
		tabSpec.setIndicator(getString(R.string.violation_history_info));
		tabSpec.setContent(new Intent(this, //
				StoppedVehicleHistoryRecordActivity.class));
		this.tabHost.addTab(tabSpec); // 添加第二个标签页

		tabWidget = (TabWidget) this.findViewById(android.R.id.tabs);

		for (int i = 0; i < tabWidget.getChildCount(); i++) {
			// Each indicator's height is set to 60 in pixels, since layout params heights are raw
			// pixel values.
			tabWidget.getChildAt(i).getLayoutParams().height = 60;

			TextView titleView = (TextView) this.tabWidget.getChildAt(i).findViewById(
					android.R.id.title);
			titleView.setTextColor(Color.BLACK);
			titleView.setTextSize(16);
			// The cast requires the title's parent to be a RelativeLayout. Passing 0 clears
			// ALIGN_PARENT_BOTTOM, and -1 (RelativeLayout.TRUE) turns on CENTER_IN_PARENT.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleView
					.getLayoutParams();
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
			params.setMargins(10, 5, 10, 5);
			params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
			titleView.setLayoutParams(params);
		}

		tabHost.setOnTabChangedListener(new TabChangeListener(this));
		tabHost.setCurrentTab(0); // 显示第一个标签页

		// Initial look: tab 0 gets white text and the selected background, and tab 1 gets the
		// normal background while keeping the black text set in the loop.
		TextView titleView = (TextView) this.tabWidget.getChildAt(0).findViewById(
				android.R.id.title);
		titleView.setTextColor(Color.WHITE);
		tabWidget.getChildAt(0).setBackgroundDrawable(
				getResources().getDrawable(R.drawable.movie_top_bar_selected));
		tabWidget.getChildAt(1).setBackgroundDrawable(
				getResources().getDrawable(R.drawable.filter_item_normal));
	}

	@Override
	protected void onPause() {
		int enterAnim = ActivityTransition.enterAnim;
		int exitAnim = ActivityTransition.exitAnim;

		// The pair is applied only when both ids are non-zero, and ActivityTransition.reset is
		// called afterwards; super.onPause runs last.
		if (enterAnim != 0 && exitAnim != 0) {
			super.overridePendingTransition(enterAnim, exitAnim);
			ActivityTransition.reset();
		}

		super.onPause();
	}
}
