/*
 * Shows an order summary for violation records and turns a successful order result into a payment
 * page. onCreate finds the views, pre-fills the phone field from MyUtil.getMobile, then copies the
 * intent extras into fields and onto the screen. Taps on buy-now and on the background go to
 * BuyNowClickListener and ConfirmLayoutClickListener, each given this activity. onCmdExecuted
 * handles a TicketOrderResult; on success it opens the payment page in WebViewActivity and closes
 * the activities held by ActivityRegistry.
 */
package com.priribex.activity.vehicle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.activity.MyActivity;
import com.priribex.activity.WebViewActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.TicketOrderResult;
import com.priribex.tracker.ActivityConfig;
import com.priribex.util.MyUtil;
import com.priribex.util.ImageUrlUtil;
import com.priribex.util.ActivityRegistry;

import java.util.List;

public class StoppedVehicleCofirmOrderActivity extends MyActivity implements
		CmdCallback {
	/**
	 * Order data copied from the intent extras in onCreate; a field is null when its key is
	 * missing.
	 */
	String carType;
	String carNo;
	String rackNo;
	String engineNo;
	String queryNo;
	String punishIdList;
	String money;
	/**
	 * Set to true again by onCmdFinishAll.
	 */
	boolean canSubmit = true;
	FrameLayout parentLayout;
	private TextView plateNumberText;
	private TextView frameNumberText;
	private TextView engineNumberText;
	private TextView payMoneyText;
	private TextView infoNumText;
	EditText mobileEdit;
	private Button buyButton;

	public static void launch(Activity parentActivity, Bundle bundle) {
		Intent intent = new Intent(parentActivity,
				StoppedVehicleCofirmOrderActivity.class);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		parentActivity.startActivity(intent);
	}

	@Override
	protected ActivityConfig createActivityConfig() {
		ActivityConfig translucentStyle = new ActivityConfig();
		return translucentStyle;
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.stopped_vehicle_cofirm_order);
	}

	private void fillOrderInfo(String carType, String carNo, String rackNo,
			String engineNo, String queryNo, String punishIdList, String money,
			String num) {
		plateNumberText.setText(carNo);
		frameNumberText.setText(rackNo);
		engineNumberText.setText(engineNo);
		// money is substituted into the mall_circul_movie_price_text format string, while num is
		// shown as given.
		payMoneyText.setText(getResources().getString(
				R.string.mall_circul_movie_price_text, money));

		infoNumText.setText(num);
	}

	private void initViews() {
		parentLayout = (FrameLayout) findViewById(R.id.stopped_vehicle_confirm_parent_layout);

		plateNumberText = (TextView) findViewById(R.id.vehicle_car_number_text);
		frameNumberText = (TextView) findViewById(R.id.vehicle_car_frame_number_text);
		engineNumberText = (TextView) findViewById(R.id.vehicle_car_engine_number_text);
		payMoneyText = (TextView) findViewById(R.id.vehicle_pay_money);
		infoNumText = (TextView) findViewById(R.id.vehicle_vehicle_info_num);

		mobileEdit = (EditText) findViewById(R.id.edite_text_confirm);
		// Left empty when no mobile number is known.
		String mobile = MyUtil.getMobile(getApplicationContext());
		if (mobile != null) {
			mobileEdit.setText(mobile);
		}

		buyButton = (Button) findViewById(R.id.vehicle_button_buy_now);
		buyButton.setOnClickListener(new BuyNowClickListener(this));
		parentLayout.setOnClickListener(new ConfirmLayoutClickListener(this));
	}

	/**
	 * Needs a trimmed length of 11, and the untrimmed text must match 1, then 3, 5 or 8, then nine
	 * digits; e.g. "13812345678" passes while "12812345678" fails on its second digit. Every
	 * failure shows the same toast and returns false.
	 */
	final boolean isValidPhone(String cellphone) {
		boolean isValid = false;
		if (cellphone != null && cellphone.trim().length() == 11) {
			if (!cellphone.matches("1[358]\\d{9}")) {
				showMessage(R.string.toast_code_unlegal);
			} else {
				isValid = true;
			}
		} else {
			showMessage(R.string.toast_code_unlegal);
		}
		return isValid;
	}

	public void showMessage(int resId) {
		MyUtil.showToast(this, getResources().getString(resId));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must run first, because fillOrderInfo writes into the views it finds.
		initViews();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			carType = bundle.getString("carType");
			carNo = bundle.getString("carNo");
			rackNo = bundle.getString("rackNo");
			engineNo = bundle.getString("engineNo");
			queryNo = bundle.getString("queryNo");
			punishIdList = bundle.getString("punishIdList");
			money = bundle.getString("money");
			String num = bundle.getString("num");
			fillOrderInfo(carType, carNo, rackNo, engineNo, queryNo,
					punishIdList, money, num);
		}
	}

	@Override
	public void onCmdExecuted(Object result) {
		if (result != null && result instanceof TicketOrderResult) {
			TicketOrderResult res = (TicketOrderResult) result;
			String status = res.getStatus();
			// Status "0" shows errorInfo as returned; statuses other than "0" and "1" are ignored.
			if (status.equals("0")) {
				String errorInfo = res.getErrorInfo();
				MyUtil.showToast(this, errorInfo);
			} else if (status.equals("1")) {
				String orderId = res.getOrderId();

				MyUtil.showToast(
						this,
						getResources().getString(
								R.string.mall_movie_ticket_cofirm_order_success));

				// ImageUrlUtil.buildUrl adds order_type=violation and the returned order id as
				// query parameters to the payment address.
				String destUrl = ImageUrlUtil.buildUrl("https://m.shop.example/sa4/mobile/pay.jsp",
						new String[] { "order_type", "orderid" }, new String[] {
								"violation", orderId });
				Bundle bundle = new Bundle();
				bundle.putString("destUrl", destUrl);
				WebViewActivity.start(this, bundle);
				// The web page is started before finishAll closes the activities registered with
				// ActivityRegistry.
				ActivityRegistry.getInstance().finishAll();
			}

		}
	}

	@Override
	public void onCmdFinishAll(List cmdStatus) {
		canSubmit = true;
	}

	@Override
	public void onCmdException(Exception e) {

	}

}
