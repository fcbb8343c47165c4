/*
 * Second registration step: receives the phone number from RegisterGainAuthCodeActivity, starts a
 * resend countdown, and submits the four-character code with CmdRegister. CmdRegister and
 * CmdSendVerificationCode both report to the same onCmdExecuted, which picks handleRegisterResult
 * or handleSendResult by the result's type. A successful registration saves the returned gid and
 * the mobile through MyUtil and opens RegisterSetPasswordActivity with the gid. Resending restarts
 * the countdown, requests a new "reg" code and resets ListenerRegistry. showCountdown and
 * enableResend switch the resend text between its waiting and clickable states.
 */
package com.priribex.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.activity.MyActivity;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdRegister;
import com.priribex.cmd.CmdSendVerificationCode;
import com.priribex.tracker.ActivityConfig;
import com.priribex.util.CountdownListener;
import com.priribex.util.MyUtil;
import com.priribex.util.ListenerRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * 注册时提交验证码页面。
 */
public class RegisterSubmitAuthCodeActivity extends MyActivity implements
		CmdCallback, CountdownListener {
	private EditText codeInput;
	private TextView resendText;
	private Button submitButton;
	/**
	 * Cleared when a register request starts; set again when any batch finishes or on resend.
	 */
	private boolean canSubmit = true;
	private String phoneNumber;

	/**
	 * Code, gid and message of the last register result, kept in fields and also passed to
	 * handleRegisterResult.
	 */
	private String resultCode;
	private String resultMessage;
	private String gid;
	String registerToken;
	Handler countdownHandler;
	private TextView countdownText;
	int countdownSeconds;

	public static void start(Activity currentActivity, Bundle extras) {
		Intent intent = new Intent(currentActivity,
				RegisterSubmitAuthCodeActivity.class);
		if (extras != null) {
			intent.putExtras(extras);
		}
		currentActivity.startActivity(intent);
		currentActivity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	@Override
	protected void readIntentExtras() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Key written by RegisterGainAuthCodeActivity; without it phoneNumber stays null and
			// goes into both requests as it is.
			phoneNumber = extras.getString("registerPhoneNumber");
		}
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.reset_submit_auth_codecopy);
	}

	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityConfig();
	}

	private void sendVerificationCode(String mobile, String type) {
		HashMap values = new HashMap();
		values.put("mobile", mobile);
		values.put("type", type);
		List commands = new ArrayList();
		commands.add(new CmdSendVerificationCode(values, this));
		// Each helper builds a one-command batch with this activity as callback, so results of
		// either kind arrive in onCmdExecuted.
		CmdExecutor executor = new CmdExecutor(commands, this, this);
		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void registerAccount(String mobile, String verificationCode) {
		HashMap values = new HashMap();
		values.put("mobile", mobile);
		values.put("code", verificationCode);
		List commands = new ArrayList();
		commands.add(new CmdRegister(values, this));
		CmdExecutor executor = new CmdExecutor(commands, this, this);
		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		submitButton = (Button) findViewById(R.id.button_submit_auth_code);
		resendText = (TextView) findViewById(R.id.button_gain_auth_code_again);
		countdownText = (TextView) findViewById(R.id.remain_time_id);
		resendText.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	/**
	 * 处理注册的结果。
	 */
	private void handleRegisterResult(String code, String message, String gid) {
		// Code 1 advances, -1 means a wrong code, 0 shows the server's message, and anything else
		// the generic registration error. Example: "-1" shows toast_submit_code_error and stays on
		// this screen; non-integer text throws NumberFormatException.
		int resultCode = Integer.parseInt(code);
		if (resultCode == 1) {
			// 提交成功,跳到设置密码界面
			message = getResources().getString(R.string.toast_submit_code_success);
			// SetAccountNumberInfoActivity later reads this gid through MyUtil.getGid, not from
			// extras.
			MyUtil.updateOrSaveGid(getApplicationContext(), gid);
			MyUtil.updateOrSaveMobile(getApplicationContext(), phoneNumber);
			Bundle extras = new Bundle();
			extras.putString("userRegisterGid", gid);
			RegisterSetPasswordActivity.start(this, extras);
		} else if (resultCode == -1) {
			message = getResources().getString(R.string.toast_submit_code_error);
		} else if (resultCode != 0) {
			message = getResources().getString(R.string.toast_register_error);
		}
		MyUtil.showToast(this, message);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.button_gain_auth_code_again:
			onResendClicked();
			break;
		case R.id.button_submit_auth_code:
			onSubmitClicked();
			break;
		}
	}

	@Override
	public void onCmdExecuted(Object actualResults) {
		if (actualResults == null) {
			return;
		}

		// Both commands call back into this method, so the result's class decides which handler
		// runs.
		if (actualResults instanceof CmdRegister.Results) {
			CmdRegister.Results results = (CmdRegister.Results) actualResults;
			if (results != null) {
				this.resultCode = results.getCode();
				this.gid = results.getGid();
				this.resultMessage = results.getMessage();
				handleRegisterResult(resultCode, resultMessage, gid);
			}
		} else if (actualResults instanceof CmdSendVerificationCode.Results) {
			CmdSendVerificationCode.Results results = (CmdSendVerificationCode.Results) actualResults;
			if (results != null) {
				String code = results.getCode();
				String message = results.getMessage();
				handleSendResult(code, message);
			}
		}
	}

	@Override
	public void onCmdException(Exception exception) {
	}

	@Override
	public void onCmdFinishAll(List commandBatchList) {
		// Runs after either kind of batch, so a finished resend also re-enables submitting.
		canSubmit = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText(getResources().getString(R.string.button_user_register));
		initViews();
		codeInput = (EditText) findViewById(R.id.edit_put_in_auth_code);
		// The first label shows 60 seconds; later updates pass through showCountdown as a string.
		String initialText = getResources().getString(
				R.string.auth_remain_time_text, 60);
		countdownText.setText(initialText);

		countdownHandler = new CountdownHandler2(this);
		countdownHandler = new CountdownHandler2(this);
		// The countdown starts as soon as the screen opens, because the previous screen has just
		// sent a code.
		startCountdown();
		ListenerRegistry.getInstance().addListener(this);
	}

	final void enableResend() {
		// Reverses part of showCountdown: the resend text becomes clickable again and the seconds
		// label is hidden.
		resendText.setClickable(true);
		countdownText.setVisibility(View.INVISIBLE);
	}

	/**
	 * 处理发送验证码的结果。
	 */
	private void handleSendResult(String code, String message) {
		// Unlike the first step, code 1 only confirms with a toast; -2 keeps the server's message,
		// -1 also opens LoginActivity, and other codes show the generic error.
		int resultCode = Integer.parseInt(code);
		if (resultCode == 1) {
			message = getResources().getString(
					R.string.toast_code_sent);
		} else if (resultCode == -1) {
			message = getResources().getString(R.string.toast_login_code_text);
			LoginActivity.start(this);
		} else if (resultCode != -2) {
			message = getResources().getString(R.string.toast_gain_code_error);
		}
		MyUtil.showToast(this, message);
	}

	final void showCountdown(String remainSeconds) {
		// While counting, the resend text cannot be clicked or focused, so onResendClicked is not
		// reached until enableResend runs.
		resendText.setClickable(false);
		resendText.setFocusable(false);
		countdownText.setVisibility(View.VISIBLE);
		String text = getResources().getString(R.string.auth_remain_time_text,
				remainSeconds);
		countdownText.setText(text);

	}

	private void onSubmitClicked() {
		String verifyCode = codeInput.getText().toString();
		// Only the trimmed length is checked: "1234" passes, while "123" or "12345" shows the
		// error toast; the untrimmed text is what gets sent.
		String message = verifyCode.trim().length() != 4 ? getResources()
				.getString(R.string.toast_submit_code_error)
				: getResources().getString(R.string.toast_handling);
		MyUtil.showToast(this, message);

		// canSubmit is cleared after the request starts and restored by onCmdFinishAll or by a
		// resend.
		if (verifyCode.trim().length() == 4 && canSubmit) {
			registerAccount(phoneNumber, verifyCode);
			canSubmit = false;
		}
	}

	private void startCountdown() {
		// Creates a new CountdownThread2 on every call, including every resend.
		new CountdownThread2(this).start();
	}

	private void onResendClicked() {
		startCountdown();
		MyUtil.showToast(this, getResources()
				.getString(R.string.toast_handling));
		sendVerificationCode(phoneNumber, "reg");
		// Resending allows submitting again even while a register request is pending.
		canSubmit = true;
		ListenerRegistry.getInstance().reset();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with addListener in onCreate.
		ListenerRegistry.getInstance().removeListener(this);
	}
}
