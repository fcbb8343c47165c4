/*
 * First step of the password reset flow. The user enters a phone number, which is checked against
 * an 11-digit mobile pattern and sent in a CmdSendVerificationCode request of type "pwd". On a
 * success status the submit-code screen opens with the number, and canSend is turned off so no
 * further request goes out. The activity registers with ListenerRegistry as a CountdownObserver,
 * so enableSending and disableSending can switch that flag from outside. A phone number can be
 * prefilled from the launching extras.
 */
package com.priribex.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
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
 * This is where users request an auth code for resetting their password.
 * 
 */
public class GetAuthCodeActivity extends MyActivity implements CmdCallback, CountdownObserver
{
	private EditText phoneInput;
	private Button loginButton;
	/**
	 * submitPhone checks this before sending. It is cleared after a successful send or by
	 * disableSending, and only enableSending sets it again.
	 */
	private boolean canSend = true;
	/**
	 * submitPhone sets this to "pwd" before each check.
	 */
	private String codeType;
	/**
	 * Holds the text that was in the field when the button was pressed, and is passed to the code
	 * screen on success.
	 */
	private String phoneNumber;


	public static void start(Activity sourceActivity, Bundle data)
	{
		Intent intent = new Intent(sourceActivity, GetAuthCodeActivity.class);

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
		HashMap args = new HashMap();
		args.put("mobile", phoneNumber);
		args.put("type", type);

		List cmds = new ArrayList();
		cmds.add(new CmdSendVerificationCode(args, this));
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
	 * Same status codes as the submit-code screen. On success the code screen opens and sending
	 * stays off until ListenerRegistry calls enableSending.
	 */
	private void handleSendResult(String status, String message)
	{
		Resources r = getResources();
		int resultCode = Integer.parseInt(status);

		if (resultCode == 1)
		{
			/* Success. */
			message = r.getString(R.string.toast_code_sent);
			Bundle extras = new Bundle();
			extras.putString("forgetPhoneNumber", phoneNumber);
			ForgetPasswordSubmitCodeActivity.start(this, extras);
			// Cleared after the code screen starts, so pressing the button again shows the
			// too-frequent toast instead of sending.
			canSend = false;
		}
		else if (resultCode == -1)
		{
			message = r.getString(R.string.toast_login_code_text);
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


	private void submitPhone()
	{
		phoneNumber = phoneInput.getText().toString();
		codeType = "pwd";

		// matches requires the whole string to fit: a 1, then a 3, 5 or 8, then nine digits, 11
		// characters in all. "13812345678" passes, while "12812345678" and "1381234567" fail.
		if (!phoneNumber.matches("1[358]\\d{9}"))
		{
			MyUtil.showToast(this, getResources().getString(R.string.toast_code_unlegal));
		}
		else if (!canSend)
		{
			MyUtil.showToast(this, getResources().getString(R.string.toast_operate_frequently));
		}
		else if (phoneNumber.length() == 11 && canSend)
		{
			MyUtil.showToast(this, getResources().getString(R.string.toast_handling));
			// The request type is "pwd", the value set on codeType above.
			requestCode(phoneNumber, codeType);
		}

	}


	/**
	 * Called through ListenerRegistry, which lets the countdown on the code screen control this
	 * screen.
	 */
	@Override
	public void enableSending()
	{
		canSend = true;
	}


	@Override
	public void disableSending()
	{
		canSend = false;
	}


	@Override
	protected ActivityConfig createActivityConfig()
	{
		return new ActivityConfig();
	}


	@Override
	protected void setLayout()
	{
		setContentView(R.layout.reset_gain_auth_codecopy);
	}


	@Override
	public void onClick(View view)
	{
		super.onClick(view);

		switch (view.getId())
		{
			// The button_login id sends the phone number, and no other id is handled here.
			case R.id.button_login:
				submitPhone();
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
		Bundle bundle = getIntent().getExtras();

		phoneInput = (EditText) findViewById(R.id.edit_put_in_phone);
		loginButton = (Button) findViewById(R.id.button_login);
		loginButton.setOnClickListener(this);

		if (bundle != null)
		{
			// The prefill is read from the "phoneNumer" key, exactly as spelled.
			String previousPhoneNumber = bundle.getString("phoneNumer");
			phoneInput.setText(previousPhoneNumber);
		}
		// Registering lets the resend on the code screen switch this screen's canSend through
		// ListenerRegistry, and onDestroy unregisters.
		ListenerRegistry.getInstance().register(this);
	}


	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		ListenerRegistry.getInstance().unregister(this);
	}
}
