/*
 * Shows the vehicle and the selected violations passed in by the violation list screen, and
 * handles the result of the order command. onCreate copies the extras (carType, carNo, rackNo,
 * engineNo, queryNo, punishIdList, money, num) into fields and displays them through
 * showVehicleInfo. As a CmdCallback, onCmdExecuted receives CmdOrderTrafficViolations.Results. A
 * failure shows the server's error text, and a success opens a WebViewActivity on the payment page
 * for the new order. onCmdFinishAll sets canSubmit back to true when the command batch ends.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdOrderTrafficViolations;
import com.priribex.util.ToastUtil;
import com.priribex.util.ImageUrlUtil;

import java.util.List;

/**
 * 车辆违章确认订单界面
 */
public class StoppedVehicleCofirmOrderActivity extends MyActivity implements
		CmdCallback {
	RelativeLayout parentLayout;
	private TextView carTypeText;
	private TextView carNumberText;
	private TextView frameNumberText;
	private TextView engineNumberText;
	private TextView payMoneyText;
	private TextView vehicleInfoNumText;
	EditText phoneEditText;
	private Button buyNowButton;

	/**
	 * Order data copied from the launching intent in onCreate; these stay null when no extras were
	 * passed.
	 */
	String carType;
	String carNo;
	String rackNo;
	String engineNo;
	String queryNo;
	String punishIdList;
	String money;
	
	/**
	 * Set back to true in onCmdFinishAll after a command batch completes.
	 */
	boolean canSubmit = true;

	/**
	 * Starts this screen with the given extras, recording the right-to-left slide in
	 * ActivityTransition before startActivity. With a null bundle it starts with no extras, so
	 * every order field stays null.
	 */
	public static void start(Activity parentActivity, Bundle bundle) {
		Intent intent = new Intent(parentActivity,
				StoppedVehicleCofirmOrderActivity.class);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		parentActivity.startActivity(intent);
	}

	/**
	 * 显示车辆信息
	 */
	private void showVehicleInfo(String carType, String carNo, String rackNo,
			String engineNo, String queryNo, String punishIdList, String money,
			String num) {
		// carType must be non-null here. The value "1" selects the blue label; any other value,
		// including an empty string, falls through to the yellow label.
		if (carType.equals("1")) {
			String typeInfo = getResources().getString(
					R.string.vehicle_type_text)
					+ getResources().getString(R.string.vehicle_type_blue);
			carTypeText.setText(typeInfo);
		} else {
			String typeInfo = getResources().getString(
					R.string.vehicle_type_text)
					+ getResources().getString(R.string.vehicle_type_yellow);
			carTypeText.setText(typeInfo);
		}

		// Each line is a label resource followed by the raw value; Java string concatenation
		// appends a null value as the text null.
		String carInfo = getResources().getString(
				R.string.vehicle_number_text)
				+ carNo;
		carNumberText.setText(carInfo);
		String frameInfo = getResources().getString(
				R.string.vehicle_frame_number_text)
				+ rackNo;
		frameNumberText.setText(frameInfo);
		String engineInfo = getResources().getString(
				R.string.vehicle_engine_number_text)
				+ engineNo;
		engineNumberText.setText(engineInfo);
		// Money and count are shown exactly as received, with no label or formatting.
		String moneyInfo = money;
		payMoneyText.setText(moneyInfo);
		String numInfo = num;
		vehicleInfoNumText.setText(numInfo);
	}

	/**
	 * 判断是否是正常电话号码
	 */
	boolean isValidPhone(String phone) {
		// This local flag is the return value. It stays true only if both checks below pass, and
		// each failing check shows its own toast.
		boolean canSubmit = true;

		// Length is measured on the trimmed text, but the pattern below is matched against the
		// untrimmed text. So " 13812345678" passes this check and then fails the pattern.
		if (phone == null || phone.trim().length() != 11) {
			canSubmit = false;
			this.showToast(R.string.account_put_in_number);
		} else if (!phone.matches("1[358]\\d{9}")) {
			canSubmit = false;
			this.showToast(R.string.toast_code_unlegal);
		}

		return canSubmit;
	}

	/**
	 * Every id must exist in the layout set by setLayout; both click listeners receive this
	 * activity.
	 */
	private void initViews() {
		parentLayout = (RelativeLayout) findViewById(R.id.parent_layout);
		carTypeText = (TextView) findViewById(R.id.vehicle_car_type_text);
		carNumberText = (TextView) findViewById(R.id.vehicle_car_number_text);
		frameNumberText = (TextView) findViewById(R.id.vehicle_car_frame_number_text);
		engineNumberText = (TextView) findViewById(R.id.vehicle_car_engine_number_text);
		payMoneyText = (TextView) findViewById(R.id.vehicle_pay_money);
		vehicleInfoNumText = (TextView) findViewById(R.id.vehicle_vehicle_info_num);
		phoneEditText = (EditText) StoppedVehicleCofirmOrderActivity.this
				.findViewById(R.id.phone_edite_text);
		buyNowButton = (Button) findViewById(R.id.vehicle_button_buy_now);
		buyNowButton.setOnClickListener(new BuyNowClickListener3(this));
		parentLayout.setOnClickListener(new ParentLayoutClickListener(this));
	}

	@Override
	public void onCmdFinishAll(List cmds) {
		canSubmit = true;
	}

	public void showToast(int msgId) {
		String msg = getResources().getString(msgId);
		ToastUtil.show(this, msg);
	}

	@Override
	public void onCmdException(Exception e) {
	}

	@Override
	public void onCmdExecuted(Object obj) {
		// Only order results are handled; any other object is ignored.
		if (obj != null && obj instanceof CmdOrderTrafficViolations.Results) {
			CmdOrderTrafficViolations.Results r = (CmdOrderTrafficViolations.Results) obj;
			String result = r.getResult();

			// result must be non-null. "0" means failure and shows errorDesc, "1" means success,
			// and any other value does nothing.
			if (result.equals("0")) {
				String errorMsg = r.getErrorDesc();
				ToastUtil.show(this, errorMsg);
			} else if (result.equals("1")) {
				// The returned order id goes into the payment URL as order_id, with
				// order_type=violation, and WebViewActivity is opened on that URL through the
				// destUrl extra.
				String orderId = r.getOrderId();
				ToastUtil.show(
						this,
						getResources().getString(
								R.string.mall_movie_ticket_cofirm_order_success));

				// 跳转至支付页面
				String url = ImageUrlUtil.buildUrl("https://m.mall.example/sa3/mobile/pay.jsp", -1,
						new String[] { "order_type", "order_id" },
						new String[] { "violation", orderId });
				Bundle bundle2 = new Bundle();
				bundle2.putString("destUrl", url);
				WebViewActivity.start(StoppedVehicleCofirmOrderActivity.this,
						bundle2);
			}

		}
	}

	@Override
	protected void setLayout() {
		this.setContentView(R.layout.stpped_vehicle_cofirm_order);
	}

	@Override
	protected String getTitleText() {
		return this.getResources().getString(
				R.string.mall_movie_ticket_cofirm_order_button_text);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.initViews();

		// These keys match the ones StoppedVehicleRecordActivity puts in its bundle. num is only
		// displayed, so it is kept in a local variable rather than a field.
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			carType = bundle.getString("carType");
			carNo = bundle.getString("carNo");
			rackNo = bundle.getString("rackNo");
			engineNo = bundle.getString("engineNo");
			queryNo = bundle.getString("queryNo");
			punishIdList = bundle.getString("punishIdList");
			money = bundle.getString("money");
			String num = bundle.getString("num");

			this.showVehicleInfo(carType, carNo, rackNo, engineNo, queryNo,
					punishIdList, money, num);
		}
	}
}
