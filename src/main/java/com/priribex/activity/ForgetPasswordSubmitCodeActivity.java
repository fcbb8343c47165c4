/*
 * Second step of password recovery: shows the phone number, takes the code the user received, and
 * offers a resend button that is locked during a countdown. A CountdownThread starts in onCreate
 * and again on every resend, and a CountdownHandler is kept in countdownHandler. setResendDisabled
 * and enableResend switch the resend button between a locked state showing the seconds left and a
 * clickable one. A four-character code goes on, together with the phone number, to
 * ForgetPasswordResetPasswordActivity. Verification-code replies from resends are handled in
 * onCmdExecuted.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdSendVerificationCode;
import com.priribex.util.CountdownListener;
import com.priribex.util.ListenerRegistry;
import com.priribex.util.ToastUtil;
import com.priribex.widget.MyEditTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class ForgetPasswordSubmitCodeActivity extends MyActivity implements CmdCallback, CountdownListener {
	int unusedInt;
	String unusedString;
	Handler countdownHandler;
	private String phone;
	private TextView phoneLabel;
	private EditText codeEdit;
	private MyEditTextView codeInput;
	private Button submitButton;
	private Button resendButton;
	private Button resendView;
	
	public static void launch(Activity activity, Bundle bundle){
		Intent intent = new Intent(activity, ForgetPasswordSubmitCodeActivity.class);
		if(bundle!=null)
			intent.putExtras(bundle);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	/**
	 * 按钮设置不可用
	 * 
	 * @param seconds 	倒计时显示的秒数
	 */
	void setResendDisabled(String seconds){
		// The seconds string fills the placeholder of the locked-text resource. Focusability is
		// removed here, and enableResend does not restore it.
		resendView.setClickable(false);
		resendView.setFocusable(false);
		resendView.setBackgroundResource(R.drawable.button_miss_focus);
		resendView.setText(getResources().getString(R.string.button_gain_auth_code_again_unclick, seconds));
	}

	private void sendCode(String phoneNum, String aCodeType){
		HashMap map = new HashMap();
		map.put("mobile",phoneNum);
		map.put("type",aCodeType);
		List cmdList = new ArrayList();
		cmdList.add(new CmdSendVerificationCode(map, this));
		CmdExecutor executor = new CmdExecutor(cmdList, this, this);
		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Uses the same code mapping as ForgetPasswordGetCodeActivity, except that success only shows
	 * a toast and stays on this screen.
	 */
	private void handleSendCodeResult(String resultCode, String resultDesc){
		int i = Integer.parseInt(resultCode);
		if (i == 1) {
			resultDesc= getResources().getString(R.string.toast_code_sent);
		} else if (i == -1) {
			resultDesc=getResources().getString(R.string.toast_login_code_text);
			LoginActivity.launch(this, null);
		} else if (i == -2) {
			// keep the server's message
		} else {
			resultDesc= getResources().getString(R.string.toast_gain_code_error);
		}
		ToastUtil.show(this, resultDesc);
	}

	final void enableResend(){
		resendView.setClickable(true);
		resendView.setBackgroundResource(R.drawable.button_selector);
		resendView.setText(getResources().getString(R.string.button_gain_auth_code_again_click));
	}
	
	private void bindViews(){
		submitButton = (Button) findViewById(R.id.button_submit_auth_code);
		// This is the same view id that onCreate uses for resendView, so both fields point at one
		// button.
		resendButton = (Button) findViewById(R.id.button_gain_auth_code_again);
		resendButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}
	private void resend(){
		ToastUtil.show(this, getResources().getString(R.string.toast_handling));
		// Starts a fresh countdown before the request goes out.
		startCountdown();
		sendCode(phone, "pwd");
		// Notifies the objects registered with ListenerRegistry; ForgetPasswordGetCodeActivity and
		// this activity both register there.
		ListenerRegistry.getInstance().notifyListeners();
	}
	private void startCountdown(){
		CountdownThread countdownThread = new CountdownThread(this);
		countdownThread.start();
	}

	private void submitCode(){
		String code = codeEdit.getText().toString();
		// Only the length is checked here, so "12a4" passes. The code itself travels with the
		// reset request from the next screen.
		if( code.length()==4 ){
			Bundle extras = new Bundle();
			extras.putString("code", code);
			extras.putString("forgetPhoneNumber", phone);
			ForgetPasswordResetPasswordActivity.launch(this, extras);
		}else{
			String temp = getResources().getString(R.string.toast_gain_auth_code_error);
			ToastUtil.show(this, temp);
		}
	}

	@Override
	public void onCmdException(Exception e) {
		
	}
	@Override
	public void onCmdExecuted(Object result) {
		if(result==null||!(result instanceof CmdSendVerificationCode.Results))
			return;
		CmdSendVerificationCode.Results results = (CmdSendVerificationCode.Results)result;
		if(results!=null){
			handleSendCodeResult(results.getResultCode(), results.getResultDesc());
		}
	}
	@Override
	public void onCmdFinishAll(List cmds) {
	}
	//------------MyActivity-------------------------------
	@Override
	protected void setLayout() {
		setContentView(R.layout.reset_submit_auth_code);
	}
	@Override
	protected String getTitleText() {
		return getResources().getString(R.string.button_reset_password);
	}
	@Override
	protected void readIntentExtras() {
		Bundle extras = getIntent().getExtras();
		if (extras != null)
			phone = extras.getString("forgetPhoneNumber");
	}
	//-----------MyActivity(onClickListener)-------------
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.button_gain_auth_code_again:
			resend();
			break;
		case R.id.button_submit_auth_code:
			submitCode();
		}
	}
	//--------------------------------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindViews();
		phoneLabel = (TextView)findViewById(R.id.reset_submit_phone);
		// Uses phone, so the extras must already have been read by this point.
		phoneLabel.setText(getResources().getString(R.string.account_phone_number, phone));
		codeInput = (MyEditTextView)findViewById(R.id.edit_put_in_auth_code);
		codeEdit = (EditText)codeInput.findViewById(R.id.view_input);
		resendView = (Button)findViewById(R.id.button_gain_auth_code_again);
		// Shows 60 seconds right away, so the button reads as locked before the countdown begins.
		resendView.setText(getResources().getString(R.string.button_gain_auth_code_again_unclick, 60));
		countdownHandler = new CountdownHandler(this);
		startCountdown();
		// Registers this activity with ListenerRegistry as a CountdownListener.
		ListenerRegistry.getInstance().register(this);
	}
}
