/*
 * Lets the user confirm a phone registration by typing the SMS code, and lets them ask for a new
 * code once a countdown finishes. The phone number comes in as an intent extra. Submitting sends a
 * CmdRegister batch and resending sends a CmdSendVerificationCode batch, both through CmdExecutor
 * with this activity as the callback. onCmdExecuted tells the two results apart by type and turns
 * each into a toast or a next screen. The canSubmit flag is cleared when a register request goes
 * out and set again in onCmdFinishAll. Countdown ticks reach countdownHandler, which updates the
 * shared resend button.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdRegister;
import com.priribex.cmd.CmdSendVerificationCode;
import com.priribex.util.CountdownListener;
import com.priribex.util.ListenerRegistry;
import com.priribex.util.ToastUtil;
import com.priribex.vo.PreferenceUtil;
import com.priribex.widget.MyEditTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class RegisterSubmitAuthCodeActivity extends MyActivity implements
		CmdCallback, CountdownListener {

	private EditText authCodeEdit;
	private MyEditTextView authCodeEditView;

	private Button submitButton;

	private Button resendAuthCodeButton;

	private TextView phoneTextView;
	private String phoneNumber;

	int pendingSeconds;
	/**
	 * Created in onCreate before the first startCountdown; each message's arg1 is read as the
	 * seconds left.
	 */
	Handler countdownHandler;
	String secondaryText;

	/**
	 * Holds the latest register response; onCmdExecuted overwrites it before passing the values to
	 * onRegisterResult.
	 */
	private String resultCode;
	private String gid;
	private Button getAuthCodeButton;
	/**
	 * 判断现在是否可以提交
	 */
	private boolean canSubmit = true;
	private String message;

	/**
	 * Any extras are forwarded unchanged; the next screen reads the phone number from them under
	 * registerPhoneNumber.
	 */
	public static void open(Activity activity, Bundle extras) {
		Intent intent = new Intent(activity,
				RegisterSubmitAuthCodeActivity.class);
		if (extras != null) {
			intent.putExtras(extras);
		}
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	/**
	 * 改变重获验证码文字内容
	 */
	private void showCountdown(String seconds) {
		// Switching off clicks and focus and using the miss-focus background blocks new code
		// requests until enableResend runs at zero.
		getAuthCodeButton.setClickable(false);

		getAuthCodeButton.setFocusable(false);
		getAuthCodeButton
				.setBackgroundResource(R.drawable.button_miss_focus);
		getAuthCodeButton.setText(getResources().getString(
				R.string.button_gain_auth_code_again_unclick, seconds));
	}

	/**
	 * 申请验证码
	 */
	private void requestAuthCode(String phone, String type) {
		// Builds a one-command batch; the activity is passed twice, as the context and as the
		// CmdCallback that receives the result. A JSONException is only logged, so the user sees
		// no error toast.
		HashMap cmdParam = new HashMap();
		cmdParam.put("mobile", phone);
		cmdParam.put("type", type);
		List cmdList = new ArrayList();
		cmdList.add(new CmdSendVerificationCode(cmdParam, this));
		CmdExecutor cmdExcutor = new CmdExecutor(cmdList, this, this);
		try {
			cmdExcutor.execute();
		} catch (JSONException e) {

			e.printStackTrace();
		}
	}

	private void onRegisterResult(String resultCode, String message, String gid) {
		// The code arrives as text and is parsed here, so "1" becomes 1 and takes the success
		// branch; text that is not a number makes parseInt throw NumberFormatException.
		int resultCodeInt = Integer.parseInt(resultCode);
		switch (resultCodeInt) {
		case 1:
			message = getResources().getString(R.string.toast_submit_code_success);
			// The number and gid are saved to preferences before the password screen opens, and
			// that screen receives the gid as userRegisterGid.
			PreferenceUtil.putString(getApplicationContext(), "mobile",
					phoneNumber);
			PreferenceUtil.putString(getApplicationContext(), "gid", gid);
			Bundle bundle = new Bundle();
			bundle.putString("userRegisterGid", gid);
			RegisterSetPasswordActivity.start(this, bundle);
			break;
		case -1:
			message = getResources().getString(R.string.toast_submit_code_error);

			break;
		// A code of 0 keeps the server's own message, which the toast below then shows.
		case 0:
			break;
		default:
			message = getResources().getString(R.string.toast_register_error);

			break;

		}
		// Each branch leads here, so one toast is shown per register response.
		ToastUtil.show(this, message);
	}

	/**
	 * 注册
	 */
	private void submitRegistration(String phoneNumber, String authCode) {
		HashMap cmdParam = new HashMap();
		cmdParam.put("mobile", phoneNumber);
		cmdParam.put("code", authCode);
		List cmdList = new ArrayList();
		cmdList.add(new CmdRegister(cmdParam, this));
		CmdExecutor cmdExcutor = new CmdExecutor(cmdList, this, this);
		try {
			cmdExcutor.execute();
		} catch (JSONException e) {

			e.printStackTrace();
		}
	}

	private void onSendCodeResult(final String resultCode, String message) {
		// A code of -1 shows a login hint and opens LoginActivity. A code of -2 keeps the server's
		// message, and any other value other than 1 gets a generic error.
		final int resultCodeInt = Integer.parseInt(resultCode);
		switch (resultCodeInt) {
		case 1:
			message = getResources().getString(R.string.toast_code_sent);
			break;
		case -1:
			message = getResources().getString(R.string.toast_login_code_text);
			LoginActivity.launch(this, null);
			break;
		case -2:
			break;
		default:
			message = getResources().getString(R.string.toast_gain_code_error);
			break;
		}
		ToastUtil.show(this, message);
	}

	private void bindViews() {
		submitButton = (Button) findViewById(R.id.button_submit_auth_code);

		// getAuthCodeButton later looks up the same view id, so clicks and the countdown label act
		// on a single button.
		resendAuthCodeButton = (Button) findViewById(R.id.button_gain_auth_code_again);
		resendAuthCodeButton.setOnClickListener(this);

		submitButton.setOnClickListener(this);

	}

	/**
	 * Called when a tick carries zero seconds; it undoes the label and background changes that
	 * showCountdown made.
	 */
	final void enableResend() {

		getAuthCodeButton.setClickable(true);
		getAuthCodeButton
				.setBackgroundResource(R.drawable.button_selector);
		getAuthCodeButton.setText(getResources().getString(
				R.string.button_gain_auth_code_again_click));

	}
	



	private void resendAuthCode() {
		// The countdown starts before the request goes out, so the button is locked even if the
		// request fails.
		startCountdown();
		ToastUtil.show(this, getResources().getString(R.string.toast_handling));
		requestAuthCode(phoneNumber, "reg");
		// Lets a new code be submitted right after a resend, whatever state the last register
		// request left.
		this.canSubmit = true;
		ListenerRegistry.getInstance().reset();
	}

	/**
	 * 提交验证码
	 */
	private void submitAuthCode() {
		String authCode = authCodeEdit.getText().toString();

		String errorMessage = "";
		// The test uses the trimmed length, so "1234" passes while "123" or "12345" get the
		// code-error toast.
		if (authCode.trim().length() != 4) {
			errorMessage = getResources().getString(R.string.toast_submit_code_error);
		} else {
			errorMessage = getResources().getString(R.string.toast_handling);
		}
		ToastUtil.show(this, errorMessage);
		// The length is checked again after the toast because the toast above is shown for both
		// outcomes.
		if (authCode.trim().length() != 4) {

			return;
		}

		// canSubmit stays false from one submission until onCmdFinishAll fires, so repeated taps
		// cannot start a second register request.
		if (canSubmit == false) {
			return;
		}
		submitRegistration(phoneNumber, authCode);
		this.canSubmit = false;
	}

	/**
	 * 启动计时器
	 */
	private void startCountdown() {
		// Each call creates a new CountdownTask with this activity as its CountdownListener.
		CountdownTask countdownTask = new CountdownTask(this);
		countdownTask.start();

	}

	/**
	 * The executor calls this when the batch is done, and it re-enables submitting.
	 */
	@Override
	public void onCmdFinishAll(List cmds) {
		this.canSubmit = true;
	}

	@Override
	public void onCmdException(Exception e) {
	}

	@Override
	public void onCmdExecuted(Object result) {
		// Register and send-code requests share this callback, so the result's runtime type
		// decides which handler runs.
		if (result != null) {
			if (result instanceof CmdRegister.Results) {
				CmdRegister.Results registerResults = (CmdRegister.Results) result;
				if (registerResults != null) {
					this.resultCode = registerResults.getResultCode();
					this.gid = registerResults.getGid();
					this.message = registerResults.getMessage();

					this.onRegisterResult(this.resultCode, this.message, this.gid);

				}
			} else if (result instanceof CmdSendVerificationCode.Results) {
				CmdSendVerificationCode.Results sendCodeResults = (CmdSendVerificationCode.Results) result;
				if (sendCodeResults != null) {

					this.onSendCodeResult(sendCodeResults.getResultCode(), sendCodeResults.getMessage());
				}
			}
		}
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.reset_submit_auth_code);

	}

	@Override
	protected String getTitleText() {
		return getResources().getString(R.string.button_user_register);
	}

	@Override
	protected void readIntentExtras() {
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();

		if (extras != null) {
			// If there are no extras, phoneNumber stays null and the phone label and both requests
			// get null.
			this.phoneNumber = extras.getString("registerPhoneNumber");
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.button_submit_auth_code:
			submitAuthCode();
			break;
		case R.id.button_gain_auth_code_again:
			resendAuthCode();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		bindViews();
		phoneTextView = (TextView) findViewById(R.id.reset_submit_phone);
		phoneTextView.setText(getResources().getString(
				R.string.account_phone_number, phoneNumber));

		authCodeEditView = (MyEditTextView) findViewById(R.id.edit_put_in_auth_code);
		authCodeEdit = (EditText) authCodeEditView
				.findViewById(R.id.view_input);

		getAuthCodeButton = (Button) findViewById(R.id.button_gain_auth_code_again);

		// Uses the same label as showCountdown, with 60 as its argument, so the locked state
		// appears before the first tick.
		getAuthCodeButton.setText(getResources().getString(
				R.string.button_gain_auth_code_again_unclick,
				60));

		countdownHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				int seconds = msg.arg1;
				if (seconds == 0) {
					enableResend();
				} else {
					showCountdown(String.valueOf(seconds));
				}
			}

		};

		// Starts only after countdownHandler exists, so no tick can arrive while the handler is
		// missing.
		this.startCountdown();

		ListenerRegistry.getInstance().register(this);

	}

}
