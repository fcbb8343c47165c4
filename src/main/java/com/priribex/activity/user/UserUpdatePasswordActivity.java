/*
 * Changes the account password. submit validates the three fields, encrypts the old and new
 * passwords with the gid from MyUtil, and sends them as one UpdatePasswordCmd through CmdExecutor.
 * The submitting flag blocks repeat sends until onCmdFinishAll clears it. onCmdExecuted maps the
 * server result code to a message and closes the screen only on success.
 */
package com.priribex.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.priribex.R;
import com.priribex.activity.MyActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.PasswordResult;
import com.priribex.cmd.UpdatePasswordCmd;
import com.priribex.tracker.ActivityConfig;
import com.priribex.util.MyUtil;
import com.priribex.util.PasswordEncryptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class UserUpdatePasswordActivity extends MyActivity implements CmdCallback {

	public static void launch(Activity activity) {
		Intent intent = new Intent(activity, UserUpdatePasswordActivity.class);
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	private EditText oldPasswordInput;
	private EditText newPasswordInput;
	private EditText confirmPasswordInput;
	private Button commitButton;
	/**
	 * True from sending until onCmdFinishAll; while it is true, taps only show a busy toast.
	 */
	private boolean submitting;

	/**
	 * The parameters come in the order gid, new, old and map to the keys "gid", "newPW" and
	 * "oldPW"; submit passes them already encrypted.
	 */
	private void submitPasswordChange(String gid, String newPassword,
			String oldPassword) {

		HashMap parameters = new HashMap();
		parameters.put("gid", gid);
		parameters.put("newPW", newPassword);
		parameters.put("oldPW", oldPassword);

		List cmdList = new ArrayList();
		UpdatePasswordCmd command = new UpdatePasswordCmd(parameters, this);
		cmdList.add(command);
		CmdExecutor executor = new CmdExecutor(cmdList, this, this);
		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void submit() {
		String oldPassword = oldPasswordInput.getText().toString();
		String newPassword = newPasswordInput.getText().toString();
		String confirmPassword = confirmPasswordInput.getText().toString();
		String gid = MyUtil.getGid(getApplicationContext());
		// The checks stop at the first failure: empty old password, empty new password, empty
		// confirmation, then new and confirmation differing after trimming. Example: new "abc "
		// and confirmation "abc" pass, and the untrimmed "abc " is what gets encrypted.
		if (oldPassword.trim().length() == 0) {
			MyUtil.showToast(getApplicationContext(),
					getString(R.string.user_old_password_hint));

		} else if (newPassword.trim().length() == 0) {
			MyUtil.showToast(getApplicationContext(),
					getString(R.string.user_new_password_hint));

		} else if (confirmPassword.trim().length() == 0) {
			MyUtil.showToast(getApplicationContext(),
					getString(R.string.user_confirm_password_hint));

		} else if (!newPassword.trim().equals(confirmPassword.trim())) {
			MyUtil.showToast(getApplicationContext(),
					getString(R.string.user_password_new_not_same_confrim));

		} else {
			// An exception thrown during encryption is printed, and no command is sent.
			try {
				if (submitting) {
					MyUtil.showToast(getApplicationContext(),
							getString(R.string.toast_handling));
				} else {
					submitting = true;
					// Both passwords are encrypted with the gid before sending; the confirmation
					// field itself is never sent.
					oldPassword = PasswordEncryptor
							.encrypt(oldPassword, gid);
					newPassword = PasswordEncryptor
							.encrypt(newPassword, gid);
					submitPasswordChange(gid, newPassword, oldPassword);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityConfig();
	}

	@Override
	protected void setLayout() {
		this.setContentView(R.layout.user_update_password);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.button_commit:
			submit();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCmdException(Exception e) {

	}

	@Override
	public void onCmdExecuted(Object commandResult) {
		if (commandResult instanceof PasswordResult) {
			PasswordResult result = (PasswordResult) commandResult;
			String resultCode = result.getResultCode();
			String message = null;
			// "8000" gives the changed text, "8013" the wrong-old-password text and "8012" the
			// mismatch text; a null code or any other code falls back to the generic error text.
			if (resultCode != null) {
				if (resultCode.equals("8000")) {
					message = getString(R.string.user_password_changed);
				} else if (resultCode.equals("8013")) {
					message = getString(R.string.user_password_old_is_wrong);
				} else if (resultCode.equals("8012")) {
					message = getString(R.string.user_password_new_not_same_confrim);
				}
			}
			if (message == null) {
				message = getString(R.string.user_password_error);
			}
			MyUtil.showToast(getApplicationContext(), message);
			// The screen closes only when the success text was chosen, which is checked by
			// comparing the strings.
			if (message.equals(getString(R.string.user_password_changed))) {
				finish();
			}
		}
	}

	@Override
	public void onCmdFinishAll(List commandFinished) {
		// Cleared whatever the outcome, so the user can submit again.
		submitting = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		oldPasswordInput = (EditText) findViewById(R.id.view_input_old_password);
		newPasswordInput = (EditText) findViewById(R.id.view_input_new_password);
		confirmPasswordInput = (EditText) findViewById(R.id.view_input_confirm_password);

		commitButton = (Button) findViewById(R.id.button_commit);
		commitButton.setOnClickListener(this);

		setTitleText(getString(R.string.user_update_password));
	}
}
