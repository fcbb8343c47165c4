/*
 * Shows the violation purchase instructions page through MyActivity's setLayout and getTitleText
 * hooks.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;

import com.priribex.R;
import com.priribex.animation.ActivityTransition;

/**
 * 车辆违章代购说明页面
 */
public class UserInstructionActivity extends MyActivity {
	// interface
	/**
	 * 启动代购说明页面
	 */
	public static void start(Activity parentActivity) {
		// Records the slide pair in ActivityTransition and also applies it to the caller right
		// after startActivity.
		Intent intent = new Intent(parentActivity,
				UserInstructionActivity.class);
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		parentActivity.startActivity(intent);
		parentActivity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	// protected

	@Override
	protected void setLayout() {
		this.setContentView(R.layout.user_instruction);
	}

	@Override
	protected String getTitleText() {
		return this.getResources().getString(R.string.violation_user_instruction_title);
	}
}
