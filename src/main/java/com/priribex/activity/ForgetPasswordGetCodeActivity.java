/*
 * Starts password recovery by asking the server to send a verification code to a phone number. A
 * button click checks the number, then sendCode wraps it with the "pwd" type in a
 * CmdSendVerificationCode that CmdExecutor runs. onCmdExecuted routes the reply to
 * handleSendCodeResult, which opens ForgetPasswordSubmitCodeActivity on success. The canSend flag
 * decides whether another request may go out; it is also set through the InputStateListener
 * methods once the activity registers with ListenerRegistry.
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
import com.priribex.cmd.CmdSendVerificationCode;
import com.priribex.util.InputStateListener;
import com.priribex.util.ListenerRegistry;
import com.priribex.util.ToastUtil;
import com.priribex.widget.MyEditTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class ForgetPasswordGetCodeActivity extends com.priribex.activity.MyActivity implements CmdCallback, InputStateListener {
	private boolean canSend = true;
	private String codeType;
	private String phoneNumber;
	private EditText phoneEdit;
	private MyEditTextView phoneInput;
	private Button submitButton;
	
	public static void launch(Activity activity, Bundle bundle){
		Intent intent = new Intent(activity, ForgetPasswordGetCodeActivity.class);
		if(bundle!=null)
			intent.putExtras(bundle);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
	/**
	 * Runs a single command, with this activity as both the command's and the executor's callback
	 * and context; a JSONException is only printed.
	 */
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
	
	private void handleSendCodeResult(String resultCode, String resultDesc) {
		// Code 1 means sent: the next screen gets the number under "forgetPhoneNumber" and sending
		// is disabled. -1 shows a login prompt and opens LoginActivity, -2 shows the server's own
		// text, and anything else shows a generic error. A non-numeric code makes parseInt throw
		// NumberFormatException.
		int i = Integer.parseInt(resultCode);
		if (i == 1) {
			resultDesc= getResources().getString(R.string.toast_code_sent);
			Bundle extras = new Bundle();
			extras.putString("forgetPhoneNumber", phoneNumber);
			ForgetPasswordSubmitCodeActivity.launch(this, extras);
			disableSend();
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
	// 检查参数是否合法并发送验证码

	private void checkAndSend() {
		phoneNumber = phoneEdit.getText().toString();
		codeType = "pwd";
		// Accepts exactly 11 digits: a 1, then a 3, 5 or 8, then nine more digits. For example,
		// "13812345678" passes and "12812345678" fails.
		if(!phoneNumber.matches("1[358]\\d{9}")) {
			ToastUtil.show(this, getResources().getString(R.string.toast_code_unlegal));
			return;
		} 
		else if (!canSend) {
			String resultDesc= getResources().getString(R.string.toast_operate_frequently);
			ToastUtil.show(this, resultDesc);
			return;
		} 
		else if (phoneNumber.length() == 11 && canSend) {
			String resultDesc= getResources().getString(R.string.toast_handling);
			ToastUtil.show(this, resultDesc);
			sendCode(phoneNumber, codeType);
		}
	}
	@Override
	public void onCmdException(Exception exception) {
		
	}
	@Override
	public void onCmdExecuted(Object result) {
		// Replies of any other type are ignored, so only verification-code results reach the
		// handler.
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
	//---------------MyAcitvity------------
	@Override
	protected void setLayout() {
		setContentView(R.layout.reset_gain_auth_code);
	}
	
	@Override
	protected String getTitleText() {
		return getResources().getString(R.string.button_reset_password);
	}
	
	//--------InputStateChange---------------
	@Override
	public void enableSend(){
		canSend = true;
	}
	@Override
	public void disableSend(){
		canSend = false;
	}
	//---------------MyAcitvity（onClickListeners）------------
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.button_login:
			checkAndSend();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//读取phone
		Bundle extras = getIntent().getExtras();
		//绑定
		phoneInput = (MyEditTextView)findViewById(R.id.edit_put_in_phone);
		phoneEdit = (EditText)phoneInput.findViewById(R.id.view_input);
		submitButton = (Button)findViewById(R.id.button_login);
		submitButton.setOnClickListener(this);

		if(extras != null){
			// Prefills the phone field from the "phoneNumer" extra when the launching screen
			// passed one.
			String mobile = extras.getString("phoneNumer");
			phoneEdit.setText(mobile);
		}
		// Registration makes this activity a target for enableSend and disableSend through
		// ListenerRegistry.
		ListenerRegistry.getInstance().register(this);
	}
}
