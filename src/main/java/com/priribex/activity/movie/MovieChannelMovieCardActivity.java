/*
 * Shows the movie card balance and links to the card activation and recharge screens. onCreate
 * wires the title and back controls, finds the views, sets this activity as their click listener
 * and sends one MovieCardRequest. The MovieBalanceResponse comes back in onCmdExecuted and is
 * written to balanceText with a unit suffix. onClick sends both the text buttons and their
 * surrounding layouts to the same target screens.
 */
package com.priribex.activity.movie;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.activity.MyActivity;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.MovieBalanceResponse;
import com.priribex.cmd.MovieCardRequest;
import com.priribex.util.ActivityRegistry;
import com.priribex.tracker.ActivityConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 卡包
 */
public class MovieChannelMovieCardActivity extends MyActivity implements
		CmdCallback {
	private RelativeLayout cardLayout;
	private RelativeLayout rechargeLayout;
	private TextView activateButton;
	private TextView rechargeButton;
	private TextView balanceText;
	private TextView titleText;
	/**
	 * The last balance text shown, including the unit suffix.
	 */
	private String balance;

	private void findViews() {
		activateButton = (TextView) findViewById(R.id.movie_card_activite_id);
		rechargeButton = (TextView) findViewById(R.id.movie_card_recharge_id);
		balanceText = (TextView) findViewById(R.id.movie_card_blance_id);
		cardLayout = (RelativeLayout) findViewById(R.id.layout_card_activity);
		rechargeLayout = (RelativeLayout) findViewById(R.id.layout_recharge_layout);
	}

	/**
	 * Must run after findViews, because these views are null before it.
	 */
	private void setListeners() {
		activateButton.setOnClickListener(this);
		rechargeButton.setOnClickListener(this);
		cardLayout.setOnClickListener(this);
		rechargeLayout.setOnClickListener(this);
	}

	/**
	 * Both the callback and the executor's context are this activity, so the result is handled in
	 * onCmdExecuted.
	 */
	private void requestCardInfo() {
		// 创建list
		List cmdList = new ArrayList();

		// 确定请求的数据（一个cmd命令）
		cmdList.add(new MovieCardRequest(this));
		// 执行cmd命令
		CmdExecutor exec = new CmdExecutor(cmdList, this, this);
		try {
			exec.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected ActivityConfig createActivityConfig() {
		return null;
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.movie_channel_card_layout);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_left:
		case R.id.view_back_icon:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		// The label and its layout both open the activation screen with no extras.
		case R.id.movie_card_activite_id:
		case R.id.layout_card_activity:
			MovieActivateCardActivity.start(this, null);
			break;
		case R.id.movie_card_recharge_id:
		case R.id.layout_recharge_layout:
			MovieRechargeCardActivity.start(this, null);
			break;

		default:
			break;
		}
	}

	/**
	 * A failed request leaves the balance text as the layout set it.
	 */
	@Override
	public void onCmdException(Exception e) {

	}

	@Override
	public void onCmdExecuted(Object cmd) {
		if (cmd != null) {
			if (cmd instanceof MovieBalanceResponse) {
				MovieBalanceResponse response = ((MovieBalanceResponse) cmd);
				balance = response.getBalance();
				// A balance of "25.5" is shown as "25.5" followed by the unit string. A null
				// balance shows "0.0" with the same unit.
				if (balance != null) {
					balance = balance
							+ getResources().getString(
									R.string.member_priribex_info_unit);
					balanceText.setText(balance);
				} else {
					balance = "0.0"
							+ getResources().getString(
									R.string.member_priribex_info_unit);
					balanceText.setText(balance);
				}
			}
		}
	}

	@Override
	public void onCmdFinishAll(List cmdList) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered so that ActivityRegistry.finishAll can close this screen.
		ActivityRegistry.add(this);
		titleText = (TextView) findViewById(R.id.view_title);
		titleText
				.setText(getResources().getString(R.string.mall_movie_card_title));

		((RelativeLayout) findViewById(R.id.layout_left))
				.setOnClickListener(this);
		((ImageView) findViewById(R.id.view_back_icon))
				.setOnClickListener(this);
		findViews();
		setListeners();
		requestCardInfo();
	}
}
