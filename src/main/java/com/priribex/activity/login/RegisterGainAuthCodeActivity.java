/*
 * Collects a phone number for registration and asks the server for a verification code of type
 * "reg", using a CmdSendVerificationCode run by CmdExecutor. A click on the submit button checks
 * the number, and onCmdExecuted receives the server's answer. handleSendResult turns the result
 * code into a toast and a screen change. On success the number is passed on to
 * RegisterSubmitAuthCodeActivity and further sends are blocked. The activity joins
 * ListenerRegistry in onCreate and leaves it in onDestroy, and its CountdownObserver callbacks
 * enableSending and disableSending switch canSendCode.
 */
package com.priribex.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.priribex.R;
import com.priribex.activity.MyActivity;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdSendVerificationCode;
import com.priribex.tracker.ActivityConfig;
import com.priribex.util.CountdownObserver;
import com.priribex.util.MyUtil;
import com.priribex.util.ListenerRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * 注册时获取验证码页面。
 */
public class RegisterGainAuthCodeActivity extends MyActivity implements
		CmdCallback, CountdownObserver {
	private EditText phoneInput;
	private Button submitButton;
	private String phoneNumber;

	/**
	 * Code and message of the latest send result, read by handleSendResult; onSubmitPhone clears
	 * both before each send.
	 */
	private String resultCode;
	private String resultMessage;

	/**
	 * Cleared after a successful send and restored through the CountdownObserver callbacks from
	 * ListenerRegistry.
	 */
	private boolean canSendCode = true;

	/**
	 * Opens this screen from currentActivity with a slide-in-from-right transition; extras are
	 * copied into the intent only when non-null.
	 */
	public static void start(Activity currentActivity, Bundle extras) {
		Intent intent = new Intent(currentActivity,
				RegisterGainAuthCodeActivity.class);
		if (extras != null) {
			intent.putExtras(extras);
		}
		currentActivity.startActivity(intent);
		currentActivity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.reset_gain_auth_codecopy);
	}

	private void sendVerificationCode(String mobile, String type) {
		// The request carries the mobile number and the code type; this activity is both the
		// command callback and the executor callback, so the answer arrives in onCmdExecuted.
		HashMap values = new HashMap();
		values.put("mobile", mobile);
		values.put("type", type);
		List commands = new ArrayList();
		commands.add(new CmdSendVerificationCode(values, this));
		CmdExecutor executor = new CmdExecutor(commands, this, this);
		try {
			executor.execute();
		} catch (JSONException e) {
			// A JSONException while executing is only printed, so no result arrives and resultCode
			// stays null.
			e.printStackTrace();
		}
	}

	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityConfig();
	}

	private void onSubmitPhone() {
		phoneNumber = phoneInput.getText().toString();
		// Accepts exactly 11 digits, a 1 followed by 3, 5 or 8: "13812345678" matches, while
		// "12812345678" and "1381234567" do not.
		String phoneNumberPattern = "1[358]\\d{9}";
		if (!phoneNumber.matches(phoneNumberPattern)) {
			MyUtil.showToast(this, getResources().getString(
					R.string.toast_code_unlegal));
		} else if (!canSendCode) {
			// A valid number is still refused while canSendCode is false, which holds from a
			// successful send until enableSending runs.
			MyUtil.showToast(this, getResources().getString(
					R.string.toast_operate_frequently));
		} else if (phoneNumber.length() == 11 && canSendCode) {
			// Any number that passed the pattern is 11 characters long, so this branch runs
			// whenever sending is allowed.
			this.resultCode = null;
			this.resultMessage = null;
			sendVerificationCode(phoneNumber, "reg");

			// Only a resultCode that arrived for this send is handled here; otherwise a pending
			// message is shown until onCmdExecuted delivers the outcome.
			if (this.resultCode != null) {
				handleSendResult();
			} else {
				MyUtil.showToast(this,
						getResources().getString(R.string.toast_handling));
			}

		}
	}

	@Override
	public void onClick(View v) {
		// The base class sees every click first; only the submit button is routed on from here.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.button_login:
			onSubmitPhone();
			break;
		}
	}

	@Override
	public void onCmdExecuted(Object actualResults) {
		// Only send-code results are taken; code and message go into the fields before
		// handleSendResult reads them.
		if (actualResults != null
				&& (actualResults instanceof CmdSendVerificationCode.Results)) {
			CmdSendVerificationCode.Results results = (CmdSendVerificationCode.Results) actualResults;
			if (results != null) {
				resultCode = results.getCode();
				resultMessage = results.getMessage();
				handleSendResult();
			}
		}
	}

	@Override
	public void onCmdException(Exception exception) {
	}

	@Override
	public void onCmdFinishAll(List commandBatchList) {
	}

	/**
	 * 处理发送验证码的结果。
	 */
	private void handleSendResult() {
		String message = null;
		// The code must be an integer string; null or non-numeric text makes parseInt throw
		// NumberFormatException. Example: "1" opens the code screen, "-1" opens login, "-2" shows
		// the server's own message, and any other value such as "0" shows the generic error.
		int resultCode = Integer.parseInt(this.resultCode);
		if (resultCode == 1) {
			message = getResources().getString(
					R.string.toast_code_sent);

			// 进入输入验证码界面
			Bundle extras = new Bundle();
			// RegisterSubmitAuthCodeActivity reads the number under this key in readIntentExtras.
			extras.putString("registerPhoneNumber", phoneNumber);
			MyUtil.updateOrSaveMobile(getApplicationContext(), phoneNumber);
			RegisterSubmitAuthCodeActivity.start(this, extras);
			// Blocks further sends from this screen until enableSending is called.
			disableSending();
		} else if (resultCode == -1) {
			message = getResources().getString(R.string.toast_login_code_text);
			// Code -1 also saves the number, but opens LoginActivity instead of the code screen.
			MyUtil.updateOrSaveMobile(getApplicationContext(), phoneNumber);
			LoginActivity.start(this);
		} else if (resultCode == -2) {
			message = resultMessage;
		} else {
			message = getResources().getString(R.string.toast_gain_code_error);
		}
		MyUtil.showToast(this, message);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with addListener in onCreate.
		ListenerRegistry.getInstance().removeListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText(getResources().getString(R.string.button_user_register));
		phoneInput = (EditText) findViewById(R.id.edit_put_in_phone);
		submitButton = (Button) findViewById(R.id.button_login);
		submitButton.setOnClickListener(this);
		ListenerRegistry.getInstance().addListener(this);
	}

	@Override
	public void enableSending() {
		// These two callbacks and the field's initial value are the only places that set
		// canSendCode.
		canSendCode = true;
	}

	@Override
	public void disableSending() {
		canSendCode = false;
	}

}
