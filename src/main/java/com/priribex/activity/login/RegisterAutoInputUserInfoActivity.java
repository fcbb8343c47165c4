/*
 * Asks the user for a phone number and starts quick registration. Once the number passes
 * validatePhone, this screen closes, sends an activation SMS carrying the stored clientId and
 * opens RegisterAutoAndLoginActivity. A phone number saved earlier is filled in when the screen
 * opens.
 */
package com.priribex.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.priribex.R;
import com.priribex.tracker.ActivityConfig;
import com.priribex.activity.MyActivity;
import com.priribex.vo.PreferenceUtil;
import com.priribex.util.MyUtil;

/**
 * 输入手机号界面
 */
public class RegisterAutoInputUserInfoActivity extends MyActivity{
	RelativeLayout stoppedLayout;
	private Button okButton;
	private EditText phoneInput;

	public static void start(Activity from,Bundle bundle){
		Intent intent = new Intent(from, RegisterAutoInputUserInfoActivity.class);
		if (bundle != null){
			intent.putExtras(bundle);
		}
		from.startActivity(intent);
		from.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

/**
 * 发送激活短信给特定号码
 */
private void sendActivationSms(){
	SmsManager smsManager = SmsManager.getDefault();
	// clientId is read from preferences with null as the default, and the message is AT followed
	// by that value.
	String imeiCode = PreferenceUtil.getString(this, "clientId", null);
	String text = "AT " + imeiCode;
	// Sent to a fixed number with no sent or delivery intents, so the outcome of sending is not
	// reported back.
	smsManager.sendTextMessage("1069000000", null, text, null, null);
}

/**
 * 验证手机号
 */
private boolean validatePhone(String phoneNumber) {
	Resources resources = getResources();
	boolean valid = false;
	// Same rule as the login screen: 11 digits, starting 1 then 3, 5 or 8.
	if (!phoneNumber.matches("1[358]\\d{9}")) {
		MyUtil.showToast(this, resources.getString(R.string.toast_code_unlegal));
	} else {
		valid = true;
	}
	return valid;
}

private void initViews(){
	stoppedLayout = (RelativeLayout) findViewById(R.id.stopped_layout);
	phoneInput=(EditText)findViewById(R.id.register_auto_edit_id);
	okButton=(Button)findViewById(R.id.register_auto_button_ok);
	okButton.setOnClickListener(this);
	// 获取用户已经设置过的手机号码
	String mobile = MyUtil.getMobile(getApplicationContext());
	if (mobile != null) {
		phoneInput.setText(mobile);
	}
}
@Override
protected ActivityConfig createActivityConfig() {
	return new ActivityConfig();
}
@Override
protected void setLayout() {
	setContentView(R.layout.register_auto_input_phone);
	
}
@Override
public void onClick(View v) {
	super.onClick(v);
	switch (v.getId()){
	case R.id.register_auto_button_ok:
		// Trimmed before validation, so leading or trailing spaces do not fail the check; the
		// number itself is not passed on.
		String mobile = phoneInput.getText().toString().trim();
		if (validatePhone(mobile)) {
			// finish only marks this screen to close; the SMS and the next screen still start in
			// this call.
			finish();
			sendActivationSms();
			RegisterAutoAndLoginActivity.start3(this, null);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	}
}
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setTitleText(getResources().getString(R.string.login_quick_register));
	initViews();
	// stoppedLayout is looked up in initViews, so this line must come after it.
	stoppedLayout.setOnClickListener(new StoppedLayoutClickListener(this));
}



}
