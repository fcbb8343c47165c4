/*
 * Collects an email address and a suggestion, checks them locally, and sends them as one
 * SuggestCmd through CmdExecutor. The submitting flag blocks a second send until onCmdFinishAll
 * clears it. onCmdExecuted shows a success toast and closes the screen on result "1", and shows a
 * failure toast otherwise.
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
import com.priribex.cmd.SuggestCmd;
import com.priribex.cmd.SuggestResult;
import com.priribex.tracker.ActivityConfig;
import com.priribex.util.MyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class UserSuggestActivity extends MyActivity implements CmdCallback {

	public static void launch(Activity activity) {
		Intent intent = new Intent(activity, UserSuggestActivity.class);
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	private EditText emailInput;
	private EditText suggestionInput;
	private Button commitButton;
	/**
	 * True from the moment of sending until onCmdFinishAll; while it is true, further commit taps
	 * only show a busy toast.
	 */
	private boolean submitting;

	/**
	 * The values go under the keys "email" and "suggestion", and the reply comes back through
	 * onCmdExecuted.
	 */
	private void submitSuggestion(String email, String suggestion) {

		HashMap parameters = new HashMap();
		parameters.put("email", email);
		parameters.put("suggestion", suggestion);

		List cmdList = new ArrayList();
		SuggestCmd command = new SuggestCmd(parameters, this);
		cmdList.add(command);
		CmdExecutor executor = new CmdExecutor(cmdList, this, this);
		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void submit() {
		String email = emailInput.getText().toString();
		String suggestion = suggestionInput.getText().toString();
		// The checks stop at the first failure: empty email, empty suggestion, then an email
		// lacking "@" or ".". Example: "a@b" passes the first two checks but fails the third for
		// lacking a dot. The values are sent untrimmed.
		if (email.trim().length() == 0) {
			MyUtil.showToast(getApplicationContext(),
					getString(R.string.setting_suggest_email_hint));

		} else if (suggestion.trim().length() == 0) {
			MyUtil.showToast(getApplicationContext(),
					getString(R.string.setting_suggest_content_is_null));

		} else if (!email.contains("@") || !email.contains(".")) {
			MyUtil.showToast(getApplicationContext(),
					getString(R.string.setting_suggest_valid_email));

		} else {
			if (submitting) {
				MyUtil.showToast(getApplicationContext(),
						getString(R.string.toast_handling));
			} else {
				submitting = true;
				submitSuggestion(email, suggestion);
			}
		}
	}

	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityConfig();
	}

	@Override
	protected void setLayout() {
		this.setContentView(R.layout.user_suggest);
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

	/**
	 * No message is shown here when the command fails.
	 */
	@Override
	public void onCmdException(Exception e) {

	}

	@Override
	public void onCmdExecuted(Object commandResult) {
		if (commandResult instanceof SuggestResult) {
			SuggestResult result = (SuggestResult) commandResult;
			// Any result other than "1", including null, is treated as a failure and keeps the
			// screen open.
			if ("1".equals(result.getResult())) {
				MyUtil.showToast(
						getApplicationContext(),
						getString(R.string.setting_suggest_handle_success));
				finish();
			} else {
				MyUtil.showToast(getApplicationContext(),
						getString(R.string.setting_suggest_handle_fail));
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

		emailInput = (EditText) findViewById(R.id.view_input_email);
		suggestionInput = (EditText) findViewById(R.id.view_input_suggestion);

		commitButton = (Button) findViewById(R.id.button_commit);
		commitButton.setOnClickListener(this);

		setTitleText(getString(R.string.setting_suggest));
	}
}
