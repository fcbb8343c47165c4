/*
 * Second step of card activation: shows the phone number, card number, activation code and balance
 * passed in by the info screen and, on confirm, sends them as one activation command. The command
 * runs through CmdExecutor, which reports back through the three CmdCallback methods of this
 * class. The idle flag is cleared on send and set again in onCmdFinishAll, so a second tap does
 * not send a duplicate request. A reply code of 1 opens the success screen with the balance from
 * the reply; other codes and failures show a toast.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.cmd.CmdActiveCinemaCard;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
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
 * 慧惠卡 － 确认激活信息组件
 */
public class ActivePriribexMovieCardConfirmActivity extends MyActivity
	implements CmdCallback{

	private TextView accountNumberText;
	private TextView cardNumberText;
	private TextView activationCodeText;
	private TextView rechargeSumText;
	private Button activateButton;

	private String phoneNumber;
	private String cardNumber;
	private String activationCode;
	private String accountBalance;
	
	/**
	 * True when no activation request is outstanding: set in onCreate, cleared when a request
	 * starts and set back when the executor calls onCmdFinishAll.
	 */
	private boolean idle;

	public static void start(Activity activity, Bundle bundle) {
		Intent intent = new Intent(activity, ActivePriribexMovieCardConfirmActivity.class);
		if (bundle != null ) {
			intent.putExtras(bundle);
		}
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
	/**
	 * 激活卡
	 * @param phoneNumber
	 * @param cardNumber
	 * @param activationCode
	 */
	private void activateCard(String phoneNumber, String cardNumber, String activationCode) {
		// Cleared before the command is built, so taps that arrive while it runs are ignored by
		// onClick.
		idle = false;
		HashMap<String, String> paramMap = new HashMap<String,String>();
		// These parameter keys are the same ones the info screen sends for its lookup, so both
		// requests describe the same card.
		paramMap.put("mobile", phoneNumber);
		paramMap.put("cardno", cardNumber);
		paramMap.put("cardcode", activationCode);
		
		CmdActiveCinemaCard cmdActiveCinemaCard = new CmdActiveCinemaCard(paramMap, this);
		
		List list = new ArrayList();
		list.add(cmdActiveCinemaCard);
		CmdExecutor cmdExecutor = new CmdExecutor(list, ActivePriribexMovieCardConfirmActivity.this, this);
		try {
			cmdExecutor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void initViews() {
		this.accountNumberText = (TextView)findViewById(R.id.account_number_confirm_text_id);
		this.cardNumberText = (TextView)findViewById(R.id.card_number_confirm_text_id);
		this.activationCodeText= (TextView)findViewById(R.id.activation_code_confirm_text_id);
		this.rechargeSumText = (TextView)findViewById(R.id.recharge_sum_confirm_text_id);
		
		// The account text set here is replaced in onCreate by the stored mobile preference, while
		// activation still sends phoneNumber as read from the extras.
		this.accountNumberText.setText(phoneNumber);
		this.cardNumberText.setText(cardNumber);
		this.activationCodeText.setText(activationCode);
		this.rechargeSumText.setText(accountBalance);
		
		activateButton = (Button)findViewById(R.id.activate_movie_card_confirm_button);
		activateButton.setOnClickListener(this);
	}

	@Override
	public void onCmdFinishAll(List cmds) {
		idle = true;
	}

	@Override
	public void onCmdException(Exception e) {
		// Network, no-network and service exceptions each map to their own message; any other
		// exception falls back to the service error message.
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
			// Only a CmdActiveCinemaCard result is handled; a null reply or any other type gets
			// the generic registration error toast.
			if (object instanceof CmdActiveCinemaCard.Results) {
				CmdActiveCinemaCard.Results r = (CmdActiveCinemaCard.Results)object;
				String code = r.getCode();
				if (code.equals("0")) {//如果激活失败，code = 0
					// The server's own message is shown when present, otherwise a default failure
					// text.
					String message = r.getMessage();
					if (message != null) {
						ToastUtil.showToast(this, message);
					} else {
						ToastUtil.showToast(this, getResources().getString(R.string.toast_active_fail));
					}
				} else if (code.equals("1")) {//激活成功
					Bundle bundle = new Bundle();
					// On success only the balance from the reply is forwarded, and the success
					// screen reads it back under the key accountBalance.
					String accounTBalance = r.getAccountBalance();
					bundle.putString("accountBalance", accounTBalance);
					ActivePriribexMovieCardSuccessActivity.start(ActivePriribexMovieCardConfirmActivity.this, bundle);
				} else {//其他错误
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
		setContentView(R.layout.activate_movie_card_confirm);
	}

	@Override
	protected String getTitleText() {
		return getResources().getString(R.string.member_priribex_movie_card_title);
	}
	
	@Override
	protected void readIntentExtras() {
		Bundle bundle = getIntent().getExtras();
		// With no extras bundle all four fields stay null, and initViews then shows empty texts.
		if (bundle != null) {
			// These key spellings must match the ones written by
			// ActivePriribexMovieCardInfoActivity.
			this.phoneNumber = bundle.getString("phoneNumer");
			this.cardNumber = bundle.getString("cardNumber");
			this.activationCode = bundle.getString("ActivactionCode");
			this.accountBalance = bundle.getString("accountBalance");
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()) {
			case R.id.activate_movie_card_confirm_button:
				// When a request is already running no new command is sent, but the please-wait
				// toast below is shown either way.
				if (idle) {
					activateCard(phoneNumber, cardNumber, activationCode);
				}
				ToastUtil.showToast(this, getResources().getString(R.string.toast_handling));//提示请稍后
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		// The displayed account falls back to an empty string when no mobile number has been
		// stored; idle is set true last, so the first tap after creation sends the request.
		String account = PreferenceUtil.getString(getApplicationContext(), "mobile", "");
		this.accountNumberText.setText(account);
		idle = true;
	}
}
