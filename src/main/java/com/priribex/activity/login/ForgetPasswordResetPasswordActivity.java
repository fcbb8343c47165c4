/*
 * Last step of the password reset flow. The user types a new password twice, and a valid pair is
 * encrypted with the phone number and sent with the auth code from the previous screen in one
 * CmdResetPasswd request. The code and the phone number arrive as intent extras. The canSubmit
 * flag is cleared once a request is sent and set again in onCmdFinishAll. handleResetResult maps
 * the server status to a toast and opens the login screen on success.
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
import com.priribex.cmd.CmdResetPasswd;
import com.priribex.tracker.ActivityConfig;
import com.priribex.util.MyUtil;
import com.priribex.util.PasswordEncryptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class ForgetPasswordResetPasswordActivity extends MyActivity implements CmdCallback
{
	private String code;
	private String phoneNumber;
	private Button nextButton;
	private EditText newPasswordInput;
	private EditText confirmPasswordInput;
	/**
	 * submit sends a request only while this is true. It is cleared after a request is sent and
	 * set again when the executor finishes.
	 */
	private boolean canSubmit = true;


	public static void start(Activity sourceActivity, Bundle data)
	{
		Intent intent = new Intent(sourceActivity, ForgetPasswordResetPasswordActivity.class);

		// Add Bundle
		if (data != null)
			intent.putExtras(data);

		sourceActivity.startActivity(intent);
		sourceActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}


	/**
	 * Sends the password reset request.
	 * 
	 * @param mobile phone number
	 * @param code auth code
	 * @param pwd encrypted new password
	 */
	private void submitReset(String mobile, String code, String pwd)
	{
		HashMap args = new HashMap();
		args.put("mobile", mobile);
		args.put("code", code);
		args.put("pwd", pwd);
		List cmds = new ArrayList();
		cmds.add(new CmdResetPasswd(args, this));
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
	 * Checks that both passwords are at least 6 characters long (ignoring surrounding whitespace) and equal.
	 * 
	 * @return the passwords are acceptable
	 */
	private boolean checkPasswords(String newPassword, String confirmPassword)
	{
		// Both values are trimmed only for the length checks, while the equality test compares
		// them as typed. For example, "abc123" and "abc123 " both pass the length test but fail
		// equals.
		return newPassword.trim().length() != 0
				&& newPassword.trim().length() >= 6
				&& confirmPassword.trim().length() != 0
				&& confirmPassword.trim().length() >= 6
				&& newPassword.equals(confirmPassword);
	}


	private void submit()
	{
		String newPassword = newPasswordInput.getText().toString();
		String confirmPassword = confirmPasswordInput.getText().toString();
		boolean valid = checkPasswords(newPassword, confirmPassword);
		// The toast reflects only validation. A valid pair shows the handling message even when
		// canSubmit is false and nothing is sent.
		MyUtil.showToast(this,
				valid ? getResources().getString(R.string.toast_handling)
						: getResources().getString(R.string.toast_put_in_set_password_error));
		if (valid && canSubmit)
		{
			try
			{
				// The phone number read from the extras is the second argument of the encryption.
				String En_password = PasswordEncryptor.encrypt(newPassword, phoneNumber);
				submitReset(phoneNumber, code, En_password);
				// The flag is set only after submitReset returns, so if encryption throws, it
				// stays true and the user can try again.
				canSubmit = false;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}


	private void handleResetResult(String status, String message)
	{
		Resources r = getResources();
		// Integer.parseInt throws NumberFormatException for a null or non-numeric status. Status 1
		// means success, -1 an auth code error, 0 keeps the server's message, and any other value,
		// for example 2, shows the generic reset error.
		int code = Integer.parseInt(status);
		if (code == 1)
		{
			message = r.getString(R.string.toast_reset_password_success);
			Bundle extras = new Bundle();
			extras.putString("mobile", phoneNumber);
			// The login screen receives the phone number under the "mobile" key.
			LoginActivity.startWithBundle(this, extras);
		}
		else if (code == -1)
		{
			message = r.getString(R.string.toast_code_error_go_back);
		}
		else if (code == 0)
		{
			/* message given by server */
		}
		else
		{
			message = r.getString(R.string.toast_reset_password_error);
		}
		MyUtil.showToast(this, message);
	}


	@Override
	protected void readIntentExtras()
	{
		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
		{
			code = bundle.getString("code");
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
		setContentView(R.layout.reset_passwordcopy);
	}


	@Override
	public void onClick(View view)
	{
		super.onClick(view);

		switch (view.getId())
		{
			case R.id.button_next:
				submit();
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
		if (obj != null && obj instanceof CmdResetPasswd.Results)
		{
			CmdResetPasswd.Results result = (CmdResetPasswd.Results) obj;
			if (result != null)
			{
				handleResetResult(result.getStatus(), result.getMessage());
			}
		}
	}


	@Override
	public void onCmdFinishAll(List result)
	{
		// Allows the next submit once the executor reports that all commands finished.
		canSubmit = true;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitleText(getResources().getString(R.string.button_reset_password));
		newPasswordInput = (EditText) findViewById(R.id.put_in_new_pw);
		confirmPasswordInput = (EditText) findViewById(R.id.put_in_new_pw_again);
		nextButton = (Button) findViewById(R.id.button_next);
		// This is the only click target registered here, and onClick routes its id to submit.
		nextButton.setOnClickListener(this);
	}
}
