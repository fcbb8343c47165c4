/*
 * Lets a newly registered user choose a password. The two inputs are compared, the password is
 * encrypted with PasswordEncryptor using the gid passed from RegisterSubmitAuthCodeActivity, and a
 * CmdSettingPwd request is run. onCmdExecuted hands the server code to handleSubmitResult, which
 * opens SetAccountNumberInfoActivity on success. canSubmit is cleared once a request starts and
 * set again in onCmdFinishAll, which blocks repeated requests from repeated clicks.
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
import com.priribex.cmd.CmdSettingPwd;
import com.priribex.tracker.ActivityConfig;
import com.priribex.util.MyUtil;
import com.priribex.util.PasswordEncryptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * 注册时设置密码页面。
 */
public class RegisterSetPasswordActivity extends MyActivity implements
		CmdCallback {
	private EditText newPasswordInput;
	private EditText confirmPasswordInput;
	private Button nextButton;

	private String gid;
	/**
	 * Cleared after a request starts and set again in onCmdFinishAll.
	 */
	private boolean canSubmit = true;

	public static void start(Activity currentActivity, Bundle extras) {
		Intent intent = new Intent(currentActivity,
				RegisterSetPasswordActivity.class);
		if (extras != null) {
			intent.putExtras(extras);
		}
		currentActivity.startActivity(intent);
		currentActivity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.reset_passwordcopy);
	}

	@Override
	protected void readIntentExtras() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Key written by RegisterSubmitAuthCodeActivity; gid stays null when the extras lack
			// it.
			gid = extras.getString("userRegisterGid");
		}
	}

	/**
	 * The caller has already encrypted the password; this activity is both the command callback
	 * and the executor callback.
	 */
	private void submitPassword(String gid, String password) {
		HashMap values = new HashMap();
		values.put("gid", gid);
		values.put("pwd", password);
		List commands = new ArrayList();
		commands.add(new CmdSettingPwd(values, this));
		CmdExecutor executor = new CmdExecutor(commands, this, this);
		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityConfig();
	}

	private void onNextClicked() {
		String newpassword = newPasswordInput.getText().toString();
		String newpwdAgain = confirmPasswordInput.getText().toString();

		boolean isEquals = passwordsMatch(newpassword, newpwdAgain);
		// A toast appears on every click: the handling text when the inputs pass, even if a
		// request is still pending, otherwise the mismatch error.
		String message = isEquals ? getResources().getString(
				R.string.toast_handling) : getResources().getString(
				R.string.toast_put_in_set_password_error);
		MyUtil.showToast(this, message);

		if (isEquals && canSubmit) {
			try {
				// If encryption or submission throws, the exception is printed and canSubmit stays
				// true, because the flag is cleared only after submitPassword returns.
				String encryptedPwd = PasswordEncryptor.encrypt(newpassword,
						gid);
				submitPassword(gid, encryptedPwd);
				canSubmit = false;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	private boolean passwordsMatch(String password1, String password2) {
		boolean isEquals = false;
		// Lengths are counted after trimming, but equality compares the raw strings. Example:
		// "abc123" twice passes, "abc12" fails the six-character minimum, and " abcdef" against
		// "abcdef" fails equality.
		int password1Length = password1.trim().length();
		int password2Length = password2.trim().length();

		if (password1Length != 0 && password2Length != 0
				&& password1Length >= 6 && password2Length >= 6) {
			if (password1.equals(password2)) {
				isEquals = true;
			}
		}
		return isEquals;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.button_next:
			onNextClicked();
			break;
		}
	}

	@Override
	public void onCmdExecuted(Object actualResults) {
		if (actualResults != null
				&& (actualResults instanceof CmdSettingPwd.Results)) {
			CmdSettingPwd.Results results = (CmdSettingPwd.Results) actualResults;
			if (results != null) {
				String code = results.getCode();
				String message = results.getMessage();

				handleSubmitResult(code, message);
			}
		}
	}

	@Override
	public void onCmdException(Exception exception) {
	}

	@Override
	public void onCmdFinishAll(List commandBatchList) {
		// Re-enables submitting once the command batch ends.
		canSubmit = true;

	}

	/**
	 * 处理设置密码的结果。
	 */
	private void handleSubmitResult(String code, String message) {
		// Code 1 opens the account-info screen, 0 shows the server's message unchanged, and any
		// other code shows the generic registration error; a non-integer code throws
		// NumberFormatException.
		int resultCode = Integer.parseInt(code);
		if (resultCode == 1) {
			// 提交成功,进入设置帐号信息界面
			message = getResources().getString(R.string.toast_handling);
			MyUtil.showToast(this, message);
			Bundle extras = new Bundle();
			// SetAccountNumberInfoActivity reads only loginType from these extras, with
			// "newUserType" sending it to LoginActivity after saving; it takes its gid from
			// MyUtil.getGid instead.
			extras.putString("userRegisterSubmitGid", gid);
			extras.putString("loginType", "newUserType");
			SetAccountNumberInfoActivity.start(this, extras);
		} else if (resultCode != 0) {
			message = getResources().getString(R.string.toast_register_error);
		}
		MyUtil.showToast(this, message);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText(getResources().getString(R.string.set_password_title));
		newPasswordInput = (EditText) findViewById(R.id.put_in_new_pw);
		confirmPasswordInput = (EditText) findViewById(R.id.put_in_new_pw_again);
		nextButton = (Button) findViewById(R.id.button_next);
		nextButton.setOnClickListener(this);

	}
}
