/*
 * Second registration step: sets a password for the account whose gid comes from the
 * "userRegisterGid" extra. A click on button_next runs validateAndSubmit. It compares the two
 * entries and encrypts the password with PasswordEncryptor, using the gid. It then sends
 * CmdSettingPwd and clears canSubmit until onCmdFinishAll sets it again. The reply goes to
 * handleSettingResult: code 1 opens RegistersetAccountNumberActivity with the gid and type
 * "newUser", code 0 shows the server's message, and any other code shows a generic error.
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
import com.priribex.cmd.CmdSettingPwd;
import com.priribex.util.PasswordEncryptor;
import com.priribex.util.ToastUtil;
import com.priribex.widget.MyEditTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * 看到手机验证码后输入验证码的密码设置画面<br>
 * 
 */
public class RegisterSetPasswordActivity extends MyActivity implements CmdCallback {

	private MyEditTextView newPwInput;
	private MyEditTextView confirmPwInput;
	private EditText newPwEdit;
	private EditText confirmPwEdit;
	private Button nextButton;
	/**
	 * Null when the extra is missing; it is used both as the encryption key and as the request's
	 * gid.
	 */
	private String gid;
	/**
	 * Cleared after a send is issued and set again in onCmdFinishAll, so only one password request
	 * is pending at a time.
	 */
	private boolean canSubmit = true;

	/**
	 * 开启输入验证码画面的静态方法
	 * 
	 * @param parent
	 * @param bundle
	 */
	public static void start(final Activity parent, final Bundle bundle) {
		// Opens this screen with a right-to-left slide.
		Intent intent = new Intent(parent, RegisterSetPasswordActivity.class);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		parent.startActivity(intent);
		parent.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 * 提交密码设置信息到服务器
	 * 
	 * @param gid
	 * @param encrypedPwd
	 */
	private void submitPassword(String gid, String encrypedPwd) {
		// Sends gid and the encrypted password as one single-command batch whose reply returns to
		// onCmdExecuted.
		HashMap<String, Object> cmdCondition = new HashMap<String, Object>();
		cmdCondition.put("gid", gid);
		cmdCondition.put("pwd", encrypedPwd);
		List commands = new ArrayList();
		commands.add(new CmdSettingPwd(cmdCondition, this));
		CmdExecutor cmdExe = new CmdExecutor(commands, this, this);
		try {
			cmdExe.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 匹配用户输入的两次密码是否相同
	 * 
	 * @return true为输入密码相同 false为输入密码不相同
	 */
	private boolean passwordsMatch(String password, String passwordAgian) {
		// 判断输入密码是否符合规范
		if (password.trim().length() == 0 || passwordAgian.trim().length() == 0) {
			// Blank or whitespace-only input fails. The equality check below uses the untrimmed
			// strings, so "abc " and "abc" do not match.
			return false;
		} else if (password.equals(passwordAgian)) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * 处理设置密码的返回信息
	 */
	private void handleSettingResult(String code, String message) {
		// 获取后台用户注册接口的返回信息
		int intcode = Integer.parseInt(code);
		// Code must be numeric; a non-numeric code makes parseInt throw NumberFormatException.
		if (intcode == 1) {
			message = getResources().getString(R.string.toast_handling);
			ToastUtil.show(this, message);
			// 设置密码成功 跳转到设置帐号画面
			Bundle bundle = new Bundle();
			// The next screen reads the gid and the "newUser" type from this bundle.
			bundle.putString("userRegisterSubmitGid", gid);
			// 区分进行用户注册中的昵称设置还是系统设置中的修改昵称
			bundle.putString("type", "newUser");
			RegistersetAccountNumberActivity.open(this, bundle);
		} else if (intcode == 0) {
			// 后台提示错误信息
		} else {
			// For code 0, message keeps the server's text; any code other than 0 or 1 uses the
			// generic error string.
			message = getResources().getString(R.string.toast_register_error);
		}
		// Every code reaches this toast, so code 1 shows the handling text a second time after the
		// next screen is opened.
		ToastUtil.show(this, message);
	}

	/**
	 * 验证并提交用户注册
	 */
	private void validateAndSubmit() {
		// A toast is shown on every click, but a request is sent only when the entries match and
		// no send is pending.
		String newPwd = newPwEdit.getText().toString();
		String rePwd = confirmPwEdit.getText().toString();
		boolean isValid = passwordsMatch(newPwd, rePwd);
		if (isValid) {
			ToastUtil.show(this, getResources().getString(R.string.toast_handling));
		} else {
			ToastUtil.show(this, getResources().getString(R.string.toast_put_in_password_error));
		}
		if (isValid && canSubmit) {
			try {
				// 加密
				String encrypedPwd = PasswordEncryptor.encrypt(newPwd, gid);
				submitPassword(gid, encrypedPwd);
				// Runs only after submitPassword returns; if encryption throws, canSubmit stays
				// true and nothing is sent.
				canSubmit = false;

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onCmdFinishAll(List cmds) {
		// Allows another submission once the executor reports that its batch has finished.
		canSubmit = true;

	}

	@Override
	public void onCmdException(Exception e) {
	}

	@Override
	public void onCmdExecuted(final Object item) {
		if (item != null) {
			if (item instanceof CmdSettingPwd.Results) {
				CmdSettingPwd.Results comResult = (com.priribex.cmd.CmdSettingPwd.Results) item;
				if (comResult != null) {
					// The code and message are passed straight to handleSettingResult, which
					// parses the code as an integer.
					String resultCode = comResult.getCode();
					String resultMessage = comResult.getMessage();
					handleSettingResult(resultCode, resultMessage);
				}
			}
		}
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.reset_password);
	}

	@Override
	protected String getTitleText() {
		return getResources().getString(R.string.button_set_password);
	}

	@Override
	protected void readIntentExtras() {
		Bundle bundle = getIntent().getExtras();

		// 如果intent中有绑定的bundle
		if (bundle != null) {
			// 取得绑定在bundle中的值
			gid = bundle.getString("userRegisterGid");
		}
	}

	@Override
	protected void onCreate(final Bundle icicle) {
		super.onCreate(icicle);
		newPwInput = (MyEditTextView) findViewById(R.id.put_in_new_pw);
		confirmPwInput = (MyEditTextView) findViewById(R.id.put_in_new_pw_again);
		newPwEdit = (EditText) newPwInput.findViewById(R.id.view_input);
		confirmPwEdit = (EditText) confirmPwInput.findViewById(R.id.view_input);
		nextButton = (Button) findViewById(R.id.button_next);
		// The activity is its own click listener; onClick passes the click to the parent class
		// first.
		nextButton.setOnClickListener(this);
	}

	@Override
	public void onClick(final View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.button_next: {
				// 提交用户注册信息
				validateAndSubmit();
				break;
			}
		}
	}
}
