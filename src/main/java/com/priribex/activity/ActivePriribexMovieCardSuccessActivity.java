/*
 * Final screen of card activation: shows a fixed success tip and text from resources, plus the
 * account balance passed in under the key accountBalance. Its back button opens the movie card
 * screen. Views are looked up in initViews and filled in bindData, which must run after initViews
 * because it writes into those views.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.priribex.R;

/**
 * 慧惠卡 － 激活成功
 */
public class ActivePriribexMovieCardSuccessActivity extends MyActivity {

	private TextView tipText;
	private TextView contentText;
	private TextView balanceText;
	private Button backButton;
	
	private String accountBalance;
	
	public static void start(Activity activity, Bundle bundle) {
		Intent intent = new Intent(activity, ActivePriribexMovieCardSuccessActivity.class);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	private void initViews() {
		this.tipText = (TextView)findViewById(R.id.handle_success_tip_id);
		this.contentText = (TextView)findViewById(R.id.handle_success_content_id);
		this.balanceText = (TextView)findViewById(R.id.handle_success_balance_id);
		this.backButton = (Button)findViewById(R.id.handle_back_button_id);
	}
	
	private void bindData() {
		String tipString = getResources().getString(R.string.member_active_movie_card_success_tip);
		String contentString = getResources().getString(R.string.member_active_movie_card_success_sum_text);
		
		this.tipText.setText(tipString);
		this.contentText.setText(contentString);
		this.balanceText.setText(accountBalance);
		
		backButton.setOnClickListener(this);
	}
	
	@Override
	protected void setLayout() {
		setContentView(R.layout.handle_success);
	}

	@Override
	protected String getTitleText() {
		return getResources().getString(R.string.member_priribex_movie_card_title);
	}
	
	@Override
	protected void readIntentExtras() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Without extras the balance stays null and the balance view shows empty.
			this.accountBalance = bundle.getString("accountBalance");
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()) {
			case R.id.handle_back_button_id:
				// A null bundle is passed, so the movie card screen starts without extras; this
				// screen itself is not finished here.
				PriribexMovieCardActivity.start(this, null);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		bindData();
	}
}
