/*
 * Second step of the password reset flow. The user enters the auth code sent to the phone number
 * from the extras, and a 4-character code opens the reset screen with the code and the number. A
 * countdown starts as soon as the screen is created. The resend link starts a new countdown and
 * requests another code through CmdSendVerificationCode with type "pwd". The activity registers
 * with ListenerRegistry in onCreate and unregisters in onDestroy. enableResend and updateCountdown
 * unlock the resend link or show the remaining time.
 */
package com.priribex.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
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
import com.priribex.cmd.CmdSendVerificationCode;
import com.priribex.tracker.ActivityConfig;
import com.priribex.util.CountdownListener;
import com.priribex.util.MyUtil;
import com.priribex.util.ListenerRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class ForgetPasswordSubmitCodeActivity extends MyActivity implements CmdCallback, CountdownListener
{

	private Button submitButton;
	private TextView resendButton;
	private TextView remainTimeView;
	private EditText codeInput;
	int remainSeconds;
	String pendingType;
	/**
	 * Package-private countdown state. countdownHandler is set in onCreate to a CountdownHandler
	 * built with this activity.
	 */
	Handler countdownHandler;
	/**
	 * Read from the "forgetPhoneNumber" extra. It is used for resending and passed on to the reset
	 * screen under the same key.
	 */
	private String phoneNumber;


	public static void start(Activity sourceActivity, Bundle data)
	{
		Intent intent = new Intent(sourceActivity, ForgetPasswordSubmitCodeActivity.class);

		// Add Bundle
		if (data != null)
			intent.putExtras(data);

		sourceActivity.startActivity(intent);
		sourceActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}


	/**
	 * Requests an auth code for the given phone number.
	 **/
	private void requestCode(String phoneNumber, String type)
	{
		// resendCode is the only caller in this class, and it always passes type "pwd".
		HashMap params = new HashMap();
		params.put("mobile", phoneNumber);
		params.put("type", type);
		List cmds = new ArrayList();
		cmds.add(new CmdSendVerificationCode(params, this));
		CmdExecutor cmdExecutor = new CmdExecutor(cmds, this, this);

		try
		{
			cmdExecutor.execute();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}


	/**
	 * Counterpart of updateCountdown: it makes the resend link clickable again and hides the
	 * remaining-time text.
	 */
	final void enableResend()
	{
		resendButton.setClickable(true);
		remainTimeView.setVisibility(View.INVISIBLE);
	}


	/**
	 * Locks the resend link and shows the message formatted into the auth_remain_time_text string.
	 */
	final void updateCountdown(String message)
	{
		resendButton.setClickable(false);
		resendButton.setFocusable(false);
		remainTimeView.setVisibility(View.VISIBLE);
		remainTimeView.setText(getResources().getString(R.string.auth_remain_time_text, message));
	}


	private void handleSendResult(String status, String message)
	{
		Resources r = getResources();
		// parseInt throws NumberFormatException on a null or non-numeric status. Status 1 shows
		// the sent toast, -1 also opens the login screen, -2 shows the server's message unchanged,
		// and any other value, for example 3, shows the generic error.
		int resultCode = Integer.parseInt(status);

		if (resultCode == 1)
		{
			/* Success. */
			message = r.getString(R.string.toast_code_sent);
		}
		else if (resultCode == -1)
		{
			message = r.getString(R.string.toast_login_code_text);
			// The login screen is started without this screen calling finish.
			LoginActivity.start(this);
		}
		else if (resultCode == -2)
		{
			/* Keep the server's message. */
		}
		else
		{
			message = r.getString(R.string.toast_gain_code_error);
		}

		MyUtil.showToast(this, message);
	}


	private void bindViews()
	{
		submitButton = (Button) findViewById(R.id.button_submit_auth_code);
		resendButton = (TextView) findViewById(R.id.button_gain_auth_code_again);
		remainTimeView = (TextView) findViewById(R.id.remain_time_id);
		// This activity listens for clicks on both buttons, and onClick tells them apart by view
		// id.
		resendButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}


	/**
	 * Starts the countdown before the request, so the button is locked even while the reply is
	 * pending, then tells ListenerRegistry to block sending on the other screens.
	 */
	private void resendCode()
	{
		MyUtil.showToast(this, getResources().getString(R.string.toast_handling));
		startCountdown();
		requestCode(phoneNumber, "pwd");
		ListenerRegistry.getInstance().disableSending();
	}


	/**
	 * Creates and starts a new CountdownThread on each call, both from onCreate and from every
	 * resend.
	 */
	private void startCountdown()
	{
		new CountdownThread(this).start();
	}


	private void submitCode()
	{
		// Only the length is checked here, not the content: "12a4" passes and "12345" is rejected.
		// The code itself goes to the server later, in the reset request.
		String code = codeInput.getText().toString();
		// Codes are 4 characters long.
		if (code.length() == 4)
		{
			Bundle extras = new Bundle();
			extras.putString("code", code);
			extras.putString("forgetPhoneNumber", phoneNumber);
			ForgetPasswordResetPasswordActivity.start(this, extras);
		}
		else
		{
			MyUtil.showToast(this, getResources().getString(R.string.toast_gain_auth_code_error));
		}
	}


	@Override
	protected void readIntentExtras()
	{
		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
		{
			phoneNumber = bundle.getString("forgetPhoneNumber");
		}
	}


	@Override
	protected ActivityConfig createActivityConfig()
	{
		return new ActivityConfig();
	}


	@Override
	protected void setLayout()
	{
		setContentView(R.layout.reset_submit_auth_codecopy);
	}


	@Override
	public void onClick(View view)
	{
		super.onClick(view);

		int id = view.getId();
		switch (id)
		{
			case R.id.button_submit_auth_code:
				submitCode();
				break;
			case R.id.button_gain_auth_code_again:
				resendCode();
				break;
		}
	}


	@Override
	public void onCmdException(Exception e)
	{ /* Not in use */
	}


	@Override
	public void onCmdExecuted(Object obj)
	{
		if (obj != null && obj instanceof CmdSendVerificationCode.Results)
		{
			CmdSendVerificationCode.Results results = (CmdSendVerificationCode.Results) obj;
			if (results != null)
			{
				handleSendResult(results.getStatus(), results.getMessage());
			}
		}
	}


	@Override
	public void onCmdFinishAll(List result)
	{
		/* Not in use */
	}


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitleText(getResources().getString(R.string.button_reset_password));
		bindViews();
		codeInput = (EditText) findViewById(R.id.edit_put_in_auth_code);
		// The remaining-time text is filled with 60 before the first countdown starts.
		remainTimeView.setText(getResources().getString(R.string.auth_remain_time_text, Integer.valueOf(60)));
		countdownHandler = new CountdownHandler(this);
		startCountdown();
		// onDestroy removes this registration again.
		ListenerRegistry.getInstance().register(this);
	}


	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		ListenerRegistry.getInstance().unregister(this);
	}
}
