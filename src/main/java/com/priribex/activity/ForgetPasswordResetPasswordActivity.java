/*
 * Final step of password recovery. It takes the phone number and code passed from the previous
 * screen, checks that the two new-password fields agree, encrypts the password with the phone
 * number and sends it with CmdResetPasswd. The reply goes through onCmdExecuted to
 * handleResetResult, which opens LoginActivity on success. canSubmit is cleared once a request is
 * handed to the executor and set again in onCmdFinishAll, so further clicks send nothing until
 * then.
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
import com.priribex.cmd.CmdResetPasswd;
import com.priribex.util.PasswordEncryptor;
import com.priribex.util.ToastUtil;
import com.priribex.widget.MyEditTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class ForgetPasswordResetPasswordActivity extends com.priribex.activity.MyActivity implements CmdCallback {
	private boolean canSubmit = true;
	private String code;
	private String phone;
	private MyEditTextView newPwdInput;
	private MyEditTextView newPwdAgainInput;
	private EditText newPwdEdit;
	private EditText newPwdAgainEdit;
	private Button nextButton;
	
	public static void launch(Activity activity, Bundle bundle){
		Intent intent = new Intent(activity, ForgetPasswordResetPasswordActivity.class);
		if(bundle!=null)
			intent.putExtras(bundle);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
	private void resetPassword(String phoneNum, String code,String pwd){
		HashMap map = new HashMap();
		map.put("mobile",phoneNum);
		map.put("code",code);
		map.put("pwd",pwd);
		List cmdList = new ArrayList();
		cmdList.add(new CmdResetPasswd(map, this));
		CmdExecutor executor = new CmdExecutor(cmdList, this, this);
		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Input made only of whitespace counts as empty and fails. Otherwise the strings must be
	 * exactly equal with no trimming, so "abc" and "abc " do not match.
	 */
	private boolean passwordsMatch(String pwd, String pwdAgain ){
		if( pwd.trim().length()==0 || pwdAgain.trim().length()==0 )
			return false;
		else if(pwd.equals(pwdAgain))
			return true;
		else
			return false;
		
	}
	
	private void handleResetResult(String resultCode, String resultDesc) {
		// Code 1 reports success and opens LoginActivity, -1 asks the user to go back for a new
		// code, 0 keeps the server's message, and any other value shows a generic failure. A
		// non-numeric code makes parseInt throw.
		int i = Integer.parseInt(resultCode);
		if (i == 1) {
			resultDesc = getResources().getString(R.string.toast_reset_password_success);
			LoginActivity.launch(this, null);
		} else if (i == -1) {
			resultDesc= getResources().getString(R.string.toast_code_error_go_back);
		}else if (i == 0) {
			// keep the server's message
		}else{
			resultDesc = getResources().getString(R.string.toast_reset_password_error);
		}
		ToastUtil.show(this, resultDesc);
	}
	
	private void submitReset() {
		String pwd = newPwdEdit.getText().toString();
		String pwdAgain = newPwdAgainEdit.getText().toString();
		boolean match = passwordsMatch(pwd, pwdAgain);
		String temp;
		if (match)
			temp = getResources().getString(R.string.toast_handling);
		else
			temp = getResources().getString(R.string.toast_put_in_password_error);
		// On a match the "handling" toast appears even while an earlier request is still pending.
		ToastUtil.show(this, temp);
		if (match && canSubmit) {
			String password;
			try {
				// The phone number goes to the encryptor along with the password. If encryption
				// throws, nothing is sent and canSubmit stays true.
				password = PasswordEncryptor.encrypt(pwd, phone);
				resetPassword(phone, code, password);
				canSubmit = false;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onCmdException(Exception e) {
		
	}

	@Override
	public void onCmdExecuted(Object result) {
		if(result==null||!(result instanceof CmdResetPasswd.Results))
			return;
		CmdResetPasswd.Results results = (CmdResetPasswd.Results)result;
		if(results!=null){
			handleResetResult(results.getResultCode(), results.getResultDesc());
		}
	}

	@Override
	public void onCmdFinishAll(List cmds) {
		// Runs once the executor has finished its commands, which lets the user submit again.
		canSubmit = true;
	}
	
	@Override
	protected void setLayout() {
		setContentView(R.layout.reset_password);
	}
	
	@Override
	protected String getTitleText() {
		return getResources().getString(R.string.button_reset_password);
	}
	//-----------MyActivity-------------
	@Override
	protected void readIntentExtras() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Both values come from ForgetPasswordSubmitCodeActivity; without extras they stay
			// null.
			code = extras.getString("code");
			phone = extras.getString("forgetPhoneNumber");
		}
	}
	//-----------MyActivity(onClickListener)-------------
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.button_next:
			submitReset();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		newPwdInput = (MyEditTextView)findViewById(R.id.put_in_new_pw);
		newPwdAgainInput = (MyEditTextView)findViewById(R.id.put_in_new_pw_again);
		newPwdEdit = (EditText)newPwdInput.findViewById(R.id.view_input);
		newPwdAgainEdit = (EditText)newPwdAgainInput.findViewById(R.id.view_input);
		nextButton = (Button)findViewById(R.id.button_next);
		nextButton.setOnClickListener(this);
	}
}
