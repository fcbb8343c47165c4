/*
 * Lets the user activate a movie card by entering a phone number, card number and activation code.
 * onClick checks the three fields in turn, and then activateCard sends one ActivateCardCmd through
 * CmdExecutor. The reply arrives in onCmdExecuted, which shows a failure dialog, a success dialog
 * or a toast depending on its status. The enabled flag blocks new submissions from the moment a
 * request is sent until onCmdFinishAll or onCmdException sets it back.
 */
package com.priribex.activity.movie;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.priribex.R;
import com.priribex.activity.MyActivity;
import com.priribex.cmd.ActivateCardCmd;
import com.priribex.cmd.ActivateCardResult;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.animation.ActivityTransition;
import com.priribex.tracker.ActivityConfig;
import com.priribex.util.MyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class MovieActivateCardActivity extends MyActivity implements CmdCallback{
	private EditText phoneEdit;
	private EditText cardEdit;
	private EditText activateCodeEdit;
	private Button activateButton;
	private String phone;
	RelativeLayout parentLayout;
	private boolean enabled = true;
	
	public static void start(Activity from, Bundle data) {
		Intent intent = new Intent(from, MovieActivateCardActivity.class);
		if (data != null) {
			intent.putExtras(data);
		}
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		from.startActivity(intent);
		from.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
	/**
	 * enabled is set to false to block repeated taps until the answer (or an error) is in.
	 */
	private void activateCard(String phone,String cardno,String cardcode){
		enabled =false;
		HashMap attr = new HashMap();
		attr.put("mobile", phone);
		attr.put("cardno",cardno);
		attr.put("cardcode",cardcode);
		List cmds = new ArrayList();
		cmds.add(new ActivateCardCmd(attr,this));
		CmdExecutor cmdExecutor = new CmdExecutor(cmds, this, this);
		try {
			cmdExecutor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Called from setLayout right after setContentView, so the views exist. The phone field is
	 * prefilled from MyUtil.getMobile when that returns non-null.
	 */
	private void initViews(){
		parentLayout = (RelativeLayout) findViewById(R.id.parent_layout_card_activate);
		phoneEdit =(EditText) findViewById(R.id.confirm_phone_edit_id);
		cardEdit =(EditText) findViewById(R.id.confirm_card_edit_id);
		activateCodeEdit =(EditText) findViewById(R.id.confirm_activate_edit_id);
		activateButton = (Button) findViewById(R.id.button_activate_card_now);
		activateButton.setOnClickListener(this);
		String phoneNumber = MyUtil.getMobile(this.getApplicationContext());
		if(phoneNumber !=null){
			phoneEdit.setText(phoneNumber);
		}
		// Tapping the background hides the soft keyboard.
		parentLayout.setOnClickListener(new HideKeyboardListener());
	}
	
	class HideKeyboardListener implements OnClickListener{

		public void onClick(View v) {
			InputMethodManager imm = (InputMethodManager) getSystemService(MovieActivateCardActivity.this.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(parentLayout.getWindowToken(), 0);
		}
		
		
	}
	
	private boolean isValidPhone(String phone){
		// matches requires the whole string to fit: a 1, then 3, 5 or 8, then nine digits, so any
		// match is already 11 characters long.
		boolean  validPhone = phone.matches("1[358]\\d{9}");
		if(validPhone){
			if(phone.trim().length()==11){
				return true;
			}
		}
		return false;
	}
	
	@Override
	protected ActivityConfig createActivityConfig() {
		ActivityConfig activityCfg = new ActivityConfig();
		return  activityCfg;
	}

	@Override
	protected void setLayout() {
		
		setContentView(R.layout.movie_channel_card_activate_layout);
		initViews();
	}
	
	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setTitleText(getResources().getString(R.string.member_activate_priribex_movie_card_text));//设置标题
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Checks run in the order phone, card, code; the first failure shows a toast and returns
		// before any request is sent.
		switch (v.getId()) {
		case R.id.button_activate_card_now:
			// Taps are ignored while enabled is false.
			if(enabled){
			phone=phoneEdit.getText().toString().trim();
			if(phone==null || !isValidPhone(phone)){
			MyUtil.showToast(this, getResources().getString(R.string.toast_code_unlegal));
			return;
			}
			String card=cardEdit.getText().toString().trim();
			if(card==null || card.length()<=0){
			MyUtil.showToast(this, getResources().getString(R.string.member_active_moive_card_card_number_put_init));
			return;
			}
			String code=activateCodeEdit.getText().toString().trim();
			if(code==null || code.length()<=0){
			MyUtil.showToast(this, getResources().getString(R.string.member_active_moive_card_activation_number_put_init));
			return;
			}
			// The "handling" toast is shown before the request is sent.
			MyUtil.showToast(this, getResources().getString(R.string.toast_handling));
			activateCard(phone, card,  code);
			}
			break;
		}
	}
	/**
    * 激活请求执行完成后的回调
    */
	@Override
	public void onCmdExecuted(Object result) {
		  if (result instanceof ActivateCardResult) {
			  ActivateCardResult resLt= (ActivateCardResult) result;
	            String status = resLt.getStatus();
	            
	            // Status "0" means failure. The server's error message is used when present;
	            // otherwise a default failure text is used, and only in that case is an OK label
	            // passed to the dialog.
	            if (status.equals("0")) {//激活失败
	            	String dialogMesg = resLt.getErrorMessage();
	            	String cur=null;
	            	String n=null;
	            	if(dialogMesg!=null){}
	            	else{
	            		dialogMesg =this.getResources().getString(R.string.toast_active_fail); 
	            		cur = this.getResources().getString(R.string.movie_channel_button_ok);
	            	}
	            	MyUtil.showDialog(this, dialogMesg, null, cur, n);
	            }else if (status.equals("1")) {//激活成功
	            	// Status "1" means success: the dialog gets a success title, the server's
	            	// message, and OK and buy-now labels.
	            	String message = resLt.getSuccessMessage();
	            	String title = this.getResources().getString(R.string.member_active_movie_card_success_tip);
	            	String no =this.getResources().getString(R.string.mall_movie_ticket_buy_now);
	            	String ok =this.getResources().getString(R.string.movie_channel_button_ok);
	            	MyUtil.showDialog(this,title, message, ok, no);
	            }else{
	            	// Any other status shows a generic error toast.
	            	MyUtil.showToast(this, this.getResources().getString(R.string.service_register_error));
	            }
	        }
		
	}

	@Override
	public void onCmdException(Exception e) {
		// Re-enables submission after a failed request so the user can retry.
		enabled = true;
	}

	@Override
	public void onCmdFinishAll(List cmds) {
		// Runs once all requests are done, opening submission again.
		enabled = true;
	}
}
