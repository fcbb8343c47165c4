/*
 * First registration step: the user types a phone number and asks for a verification code. A click
 * on button_login runs submitPhone. It checks the number's format and the canSend flag, clears the
 * previous reply, and sends CmdSendVerificationCode with type "reg". The reply arrives in
 * onCmdExecuted, which stores its code and message and calls handleSendResult to pick the next
 * screen and the toast text. The enableSend and disableSend callbacks, registered through
 * ListenerRegistry in onCreate, switch canSend on and off.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.priribex.R;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdSendVerificationCode;
import com.priribex.util.InputStateListener;
import com.priribex.util.ListenerRegistry;
import com.priribex.util.ToastUtil;
import com.priribex.widget.MyEditTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * 用户注册画面的输入手机号码进行获取验证码的画面<br>
 * 
 */
public class RegisterGainAuthCodeActivity extends MyActivity implements CmdCallback, InputStateListener {

	private MyEditTextView phoneInput;
	private EditText phoneEdit;
	private Button nextButton;
	/**
	 * Filled from the latest CmdSendVerificationCode reply and cleared just before each new send.
	 */
	private String resultCode;
	private String resultMessage;
	/**
	 * The number last submitted, passed on to the code-entry screen.
	 */
	private String mobile;
	/**
	 * Checked before any send, so while it is false a valid number only produces the "operate
	 * frequently" toast.
	 */
	private boolean canSend = true;

	/**
	 * 开启输入手机号码进行获取验证码画面
	 * 
	 * @param parent
	 * @param bundle
	 */
	public static void start(final Activity parent, final Bundle bundle) {
		Intent intent = new Intent(parent, RegisterGainAuthCodeActivity.class);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		parent.startActivity(intent);
		parent.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 * 向后台发送验证码信息
	 * 
	 * @param type
	 *            为"reg"代表为新注册用户
	 */
	private void sendVerificationCode(String mobile, String type) {
		// Sends the mobile number and type in one single-command batch whose reply returns to
		// onCmdExecuted.
		HashMap<String, Object> cmdCondition = new HashMap<String, Object>();
		cmdCondition.put("mobile", mobile);
		cmdCondition.put("type", type);
		List commands = new ArrayList();
		commands.add(new CmdSendVerificationCode(cmdCondition, this));
		CmdExecutor cmdExe = new CmdExecutor(commands, this, this);
		try {
			cmdExe.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void submitPhone() {
		mobile = phoneEdit.getText().toString();
		// The number must be exactly 11 digits: a 1, then 3, 5 or 8, then nine more digits. For
		// example, 15 followed by nine digits passes, and 12 followed by nine digits fails. The
		// format check runs before the canSend check.
		if (!mobile.matches("1[358]\\d{9}")) {
			ToastUtil.show(this, getResources().getString(R.string.toast_code_unlegal));
		} else if (!canSend) {
			ToastUtil.show(this, getResources().getString(R.string.toast_operate_frequently));
		} else if (mobile.length() == 11 && canSend) {
			resultCode = null;
			resultMessage = null;
			sendVerificationCode(mobile, "reg");

			// resultCode was cleared before sending, so until the reply arrives this shows the
			// handling toast.
			if (resultCode != null) {
				handleSendResult();
			} else {
				ToastUtil.show(this, getResources().getString(R.string.toast_handling));
			}
		}
	}

	/**
	 * 接收获取验证码的返回信息
	 */
	private void handleSendResult() {
		String message = null;
		// resultCode must be a numeric string; a non-numeric code throws NumberFormatException
		// from parseInt.
		int intcode = Integer.parseInt(resultCode);
		// 获取成功 跳转到输入验证码页面中去
		if (intcode == 1) {
			message = getResources().getString(R.string.toast_code_sent);
			// 进入验证码输入页面
			Bundle bundle = new Bundle();
			bundle.putString("registerPhoneNumber", mobile);
			RegisterSubmitAuthCodeActivity.open(this, bundle);
			// Blocks resending until the input-state listener calls enableSend again.
			canSend = false;
		} else if (intcode == -1) {
			// Code -1 opens LoginActivity and shows the login hint.
			message = getResources().getString(R.string.toast_login_code_text);
			// 跳到登录画面
			LoginActivity.launch(this, null);
		} else if (intcode == -2) {
			// Code -2 shows the server's message as is; any other code other than 1 shows the
			// generic error text.
			message = resultMessage;
		} else {
			message = getResources().getString(R.string.toast_gain_code_error);
		}
		ToastUtil.show(this, message);
	}

	@Override
	public void onCmdFinishAll(List cmds) {
	}

	@Override
	public void onCmdException(Exception e) {
	}

	@Override
	public void onCmdExecuted(final Object item) {
		if (item != null) {
			if (item instanceof CmdSendVerificationCode.Results) {
				CmdSendVerificationCode.Results comResult = (com.priribex.cmd.CmdSendVerificationCode.Results) item;
				if (comResult != null) {
					// Storing the code and message before the call lets handleSendResult read them
					// from the fields.
					resultCode = comResult.getCode();
					resultMessage = comResult.getMessage();
					handleSendResult();
				}
			}
		}
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.reset_gain_auth_code);
	}

	@Override
	protected String getTitleText() {
		return getResources().getString(R.string.button_user_register);
	}

	@Override
	protected void onCreate(final Bundle icicle) {
		super.onCreate(icicle);
		phoneInput = (MyEditTextView) findViewById(R.id.edit_put_in_phone);
		phoneEdit = (EditText) phoneInput.findViewById(R.id.view_input);
		nextButton = (Button) findViewById(R.id.button_login);
		// The activity is its own click listener; onClick passes the click to the parent class
		// first.
		nextButton.setOnClickListener(this);
		// Registers for enableSend/disableSend, which toggle canSend.
		ListenerRegistry.getInstance().register(this);
	}

	@Override
	public void enableSend() {
		canSend = true;
	}

	@Override
	public void disableSend() {
		canSend = false;
	}
	
	@Override
	public void onClick(final View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.button_login: {
				// 提交手机号给用户进行注册
				submitPhone();
				break;
			}
		}
	}
}
