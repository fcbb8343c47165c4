/*
 * First step of card activation: the user enters a card number and activation code under the
 * stored mobile account, and the screen asks the server for that card's details. onClick reads and
 * validates the inputs, then activateCard sends one CmdGetCinemaCardInfo through CmdExecutor,
 * guarded by requestRunning, and the results come back through the CmdCallback methods. On a reply
 * code of 1, the inputs and the returned balance are bundled and passed to the confirm screen,
 * which performs the actual activation.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetCinemaCardInfo;
import com.priribex.exception.NetworkException;
import com.priribex.exception.NoNetworkException;
import com.priribex.exception.ServiceException;
import com.priribex.util.ToastUtil;
import com.priribex.vo.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * 慧惠卡 － 激活信息组件
 */
public class ActivePriribexMovieCardInfoActivity extends MyActivity 
	implements CmdCallback{

	private TextView accountNumberText;
	private EditText movieCardNumberInput;
	private EditText activationCodeInput;
	private Button activateButton;
	RelativeLayout parentLayout;
	
	/**
	 * Set from the views on each button tap; the reply handler forwards whatever these fields hold
	 * when the reply arrives.
	 */
	private String cardNumber;
	private String activationCode;
	private String phoneNumber;
	
	/**
	 * True while a lookup is in flight: set by activateCard and cleared by onCmdFinishAll, so
	 * repeated taps do not send duplicate requests.
	 */
	private boolean requestRunning;
	
	public static void start(Activity activity, Bundle bundle) {
		Intent intent = new Intent(activity, ActivePriribexMovieCardInfoActivity.class);
		if (bundle != null ) {
			intent.putExtras(bundle);
		}
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 * 获取卡信息
	 * @param phoneNumber
	 * @param cardNumber
	 * @param activationCode
	 */
	private void activateCard(String phoneNumber, String cardNumber, String activationCode) {
		this.requestRunning = true;
		HashMap<String, String> paramMap = new HashMap<String,String>();
		paramMap.put("mobile", phoneNumber);
		paramMap.put("cardno", cardNumber);
		paramMap.put("cardcode", activationCode);
		
		CmdGetCinemaCardInfo cmdGetCinemaCard = new CmdGetCinemaCardInfo(paramMap, this);
		
		List list = new ArrayList();
		list.add(cmdGetCinemaCard);
		CmdExecutor cmdExecutor = new CmdExecutor(list, ActivePriribexMovieCardInfoActivity.this, this);
		try {
			cmdExecutor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 验证卡号和激活码不为空
	 * @param cardNumber
	 * @param activationCode
	 * @return boolean
	 */
	private boolean validateInputs(String cardNumber, String activationCode) {
		// The card number is checked first, so when both inputs are empty only the card number
		// prompt is shown. Whitespace-only input counts as empty: for example, "  " trims to
		// length 0 and fails.
		boolean ok = false;
		if ((cardNumber == null) || (cardNumber.trim().length() == 0)) {
			ToastUtil.showToast(this, getResources().getString(R.string.member_active_moive_card_card_number_put_init));
		} else if ((activationCode == null) || (activationCode.trim().length() == 0)) {
			ToastUtil.showToast(this, getResources().getString(R.string.member_active_moive_card_activation_number_put_init));
		} else {
			ok = true;
		}
		return ok;
	}
	
	private void initViews() {
		this.parentLayout = (RelativeLayout)findViewById(R.id.parent_layout);
		this.accountNumberText = (TextView)findViewById(R.id.account_number_text_id);
		this.movieCardNumberInput = (EditText)findViewById(R.id.movie_card_number_text_id);
		this.activationCodeInput = (EditText)findViewById(R.id.activation_code_text_id);
		
		activateButton = (Button)findViewById(R.id.activate_movie_card_button);
		activateButton.setOnClickListener(this);
	}

	@Override
	public void onCmdFinishAll(List cmds) {
		this.requestRunning = false;
	}

	@Override
	public void onCmdException(Exception e) {
		String errorMsg = null;
		
		if (e instanceof NetworkException) {
			errorMsg = getResources().getString(R.string.net_work_error);
		} else if (e instanceof NoNetworkException) {
			errorMsg = getResources().getString(R.string.no_net_work_error);
		} else if (e instanceof ServiceException) {
			errorMsg = getResources().getString(R.string.service_error);
		} else {
			errorMsg = getResources().getString(R.string.service_error);
		}
		ToastUtil.showToast(this, errorMsg);
	}

	@Override
	public void onCmdExecuted(Object object) {
		if (object != null) {
			if (object instanceof CmdGetCinemaCardInfo.Results) {
				// A reply that is null, is not a CmdGetCinemaCardInfo result, or has a code other
				// than 0 or 1 ends in the generic error toast.
				CmdGetCinemaCardInfo.Results r = (CmdGetCinemaCardInfo.Results)object;
				String code = r.getCode();
				if (code.equals("0")) {//如果激活失败，code = 0
					String message = r.getMessage();
					if (message != null) {
						ToastUtil.showToast(this, message);
					} else {
						ToastUtil.showToast(this, getResources().getString(R.string.toast_active_fail));
					}
				} else if (code.equals("1")){
					// The confirm screen reads these exact keys back, so renaming a key here means
					// renaming it in its readIntentExtras as well.
					Bundle bundle = new Bundle();
					String accounTBalance = r.getAccountBalance();
					bundle.putString("phoneNumer", phoneNumber);
					bundle.putString("cardNumber", cardNumber);
					bundle.putString("ActivactionCode", activationCode);
					// The balance comes from the lookup reply, not from anything the user typed.
					bundle.putString("accountBalance", accounTBalance);
					ActivePriribexMovieCardConfirmActivity.start(this, bundle);
				} else { //others
					ToastUtil.showToast(this, getResources().getString(R.string.service_register_error));
				}
			} else {
				ToastUtil.showToast(this, getResources().getString(R.string.service_register_error));
			}
		} else {
			ToastUtil.showToast(this, getResources().getString(R.string.service_register_error));
		}
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.activate_movie_card_info);
	}

	@Override
	protected String getTitleText() {
		return getResources().getString(R.string.member_priribex_movie_card_title);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()) {
			case R.id.activate_movie_card_button:
				// The account is read from the text view, which onCreate fills from the stored
				// mobile preference; it is not validated, so a blank account is sent as an empty
				// mobile parameter.
				this.phoneNumber = this.accountNumberText.getText().toString();
				this.cardNumber = movieCardNumberInput.getText().toString();
				this.activationCode = activationCodeInput.getText().toString();
				
				// Validation trims on its own, so the untrimmed text can be checked here; the
				// fields are trimmed only when a request is actually sent.
				boolean ok = validateInputs(this.cardNumber, this.activationCode);
				if (ok) {
					// A tap during a running lookup sends nothing but still shows the please-wait
					// toast.
					if (this.requestRunning == false) {
						this.phoneNumber = this.phoneNumber.trim();
						this.cardNumber = this.cardNumber.trim();
						this.activationCode = this.activationCode.trim();
						activateCard(this.phoneNumber, this.cardNumber, this.activationCode);
					}
					ToastUtil.showToast(this, getResources().getString(R.string.toast_handling));//提示请稍后
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		String account = PreferenceUtil.getString(getApplicationContext(), "mobile", "");
		this.accountNumberText.setText(account);
		this.requestRunning = false;
		
		this.parentLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});
	}
}
