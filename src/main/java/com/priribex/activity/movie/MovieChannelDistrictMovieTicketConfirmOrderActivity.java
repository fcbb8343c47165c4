/*
 * Shows the chosen showing, seats and price for a movie ticket order, takes the buyer's phone
 * number and submits the order. Intent extras are copied into fields by readIntentExtras, and
 * initViews then copies those fields into the views. The buy button checks the phone and calls
 * submitOrder, which runs one CmdSubmitOrder through a CmdExecutor with this activity as callback.
 * The submitEnabled flag is cleared before a submit and set again in onCmdException or
 * onCmdExecuted, so a second tap while a request is pending does nothing. A success status sends
 * the user on to a payment web page.
 */
package com.priribex.activity.movie;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.activity.MyActivity;
import com.priribex.activity.WebViewActivity;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdSubmitOrder;
import com.priribex.cmd.CmdSubmitOrderResult;
import com.priribex.tracker.ActivityConfig;
import com.priribex.util.ActivityRegistry;
import com.priribex.util.ClickCallback;
import com.priribex.util.ImageUrlUtil;
import com.priribex.util.MyUtil;
import com.priribex.vo.PreferenceUtil;
import com.priribex.widget.TicketTipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class MovieChannelDistrictMovieTicketConfirmOrderActivity extends
		MyActivity implements CmdCallback, ClickCallback {

	private String movieName;
	private String sid;
	private String language;
	private String date;
	private String time;
	private String hall;
	private String seatIds;
	private String seatInfo;

	private String cinemaName;
	private String totalPrice;
	private String price;
	private TextView movieNameText;
	private TextView languageText;
	private TextView dateText;
	private TextView timeText;
	private TextView hallText;
	private TextView seatText;
	private TextView cinemaNameText;
	private TextView totalMoneyText;
	private TextView totalNumText;
	EditText phoneEdit;
	private Button buyButton;
	RelativeLayout seatOrderLayout;
	/**
	 * True when a submit may start. The buy button sets it false before calling submitOrder, and
	 * it goes back to true once the executor reports a result or an exception.
	 */
	boolean submitEnabled = true;

	/**
	 * Opens this screen from fromActivity, passing bundle as the intent extras when it is not
	 * null. The keys read in readIntentExtras must be in it, or the matching fields stay null.
	 */
	public static void start(Activity fromActivity, Bundle bundle) {
		Intent intent = new Intent(fromActivity,
				MovieChannelDistrictMovieTicketConfirmOrderActivity.class);
		if (bundle != null) {
			intent.putExtras(bundle);
		}

		fromActivity.startActivity(intent);
		fromActivity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	/**
	 * String.matches needs the whole string to fit: 11 digits, a leading 1, then 3, 5 or 8, then
	 * nine more digits. For example "13812345678" passes, while "12812345678" or a 10-digit number
	 * fails and shows the toast.
	 */
	final boolean isValidPhone(String phone) {
		boolean isValid = true;
		if (!phone.matches("1[358]\\d{9}")) {
			isValid = false;
			MyUtil.showToast(this, getResources().getString(
					R.string.toast_code_unlegal));
		}
		return isValid;
	}

	private void initViews() {
		movieNameText = (TextView) findViewById(R.id.movie_channel_name_text_id);
		languageText = (TextView) findViewById(R.id.movie_channel_language_text_id);
		dateText = (TextView) findViewById(R.id.movie_channel_date_text_id);
		timeText = (TextView) findViewById(R.id.movie_channel_time_text_id);
		hallText = (TextView) findViewById(R.id.movie_channel_hall_text_id);
		seatText = (TextView) findViewById(R.id.movie_channel_seat_text_id);
		totalMoneyText = (TextView) findViewById(R.id.movie_channel_total_money_text_id);
		totalNumText = (TextView) findViewById(R.id.tourist_order_total_num_id);
		phoneEdit = (EditText) findViewById(R.id.edit_put_in_phone);
		cinemaNameText = (TextView) findViewById(R.id.movie_channel_cinema_name_text_id);

		// Prefills the phone field with the number MyUtil returns, when there is one; the user can
		// still edit it.
		String phone = MyUtil.getMobile(this.getApplicationContext());
		if (phone != null) {
			phoneEdit.setText(phone);
		}
		buyButton = (Button) findViewById(R.id.button_buy_now);
		seatOrderLayout = (RelativeLayout) findViewById(R.id.parent_seat_order_layout);
		buyButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String phone = phoneEdit.getText().toString();
				// 防止重复提交订单
				if (submitEnabled && isValidPhone(phone)) {
					submitEnabled = false;
					submitOrder(phone);
				}
			}
		});
		// An empty listener still makes the layout clickable, so taps on it are consumed and do
		// not reach views behind it.
		seatOrderLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		// These fields come from readIntentExtras, so the extras must already be read when
		// initViews runs.
		movieNameText.setText(movieName);
		languageText.setText(language);
		dateText.setText(date);
		timeText.setText(time);
		hallText.setText(hall);
		seatText.setText(seatInfo);
		cinemaNameText.setText(cinemaName);

		// The summary line formats totalPrice into the mall_movie_ticket_price string.
		String priceText = getResources().getString(
				R.string.mall_movie_ticket_price, totalPrice);
		// The money field shows the per-ticket price string unchanged.
		totalMoneyText.setText(this.price);
		totalNumText.setText(priceText);
	}

	/**
	 * Sends gid, the showing sid, the selected seatIds and the phone as tomobile. The result
	 * arrives in onCmdExecuted or onCmdException.
	 */
	final void submitOrder(String phone) {
		String gid = MyUtil.getGid(getApplicationContext());
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("gid", gid);
		params.put("sid", sid);
		params.put("seatid", seatIds);
		params.put("tomobile", phone);
		List list = new ArrayList();
		list.add(new CmdSubmitOrder(params, this));
		CmdExecutor executor = new CmdExecutor(list, this, this);
		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 先从Intent中获取数据
	@Override
	protected void readIntentExtras() {
		// Each value is read by a fixed key. A missing key, or a missing bundle, leaves that field
		// null, and the matching view then shows no text.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			movieName = bundle.getString("movieTicketName");
			sid = bundle.getString("movieTicketSid");
			language = bundle.getString("movieTicketLanguage");
			date = bundle.getString("movieTicketDate");
			time = bundle.getString("movieTicketTime");
			hall = bundle.getString("movieTicketHall");
			seatIds = bundle.getString("seatIds");
			totalPrice = bundle.getString("movieTicketTotalPrice");
			price = bundle.getString("movieTicketPrice");
			seatInfo = bundle.getString("seatInfo");
			cinemaName = bundle.getString("districtCinemasName");
		}
	}

	@Override
	public void reload() {
		// Resubmits the order with whatever text is currently in the phone field.
		submitOrder(phoneEdit.getText().toString());
	}

	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityConfig();
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.movie_channel_movie_seat_order);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	public void onCmdException(Exception e) {
		// Re-enables submitting so the user can retry. An exception without a message shows no
		// toast.
		submitEnabled = true;
		if (e.getMessage() != null) {
			MyUtil.showToast(this, e.getMessage());
		}
	}

	@Override
	public void onCmdExecuted(Object cmd) {
		if (cmd != null) {
			if (cmd instanceof CmdSubmitOrderResult) {
				CmdSubmitOrderResult temp = (CmdSubmitOrderResult) cmd;
				// Status "0" shows the server's message and keeps the user on this screen. Status
				// "1" opens the payment page, and any other status only re-enables submitting.
				String orderStatus = temp.getStatus();
				if (orderStatus.equals("0")) {

					MyUtil.showToast(this, temp.getMessage());
				} else if (orderStatus.equals("1")) {
					String orderId = temp.getOrderId();
					MyUtil.showToast(this, getResources().getString(
							R.string.mall_movie_ticket_cofirm_order_success));
					// Pairs order_type with film and orderid with the returned order id to build
					// the payment page address, which is handed to WebViewActivity as destUrl.
					String destUrl = ImageUrlUtil
							.buildUrl("https://m.shop.example/sa4/mobile/pay.jsp",
									new String[] { "order_type", "orderid" },
									new String[] { "film", orderId });

					Bundle bundle = new Bundle();
					bundle.putString("destUrl", destUrl);
					WebViewActivity.start(this, bundle);
					// Finishes every activity held by ActivityRegistry so back navigation cannot return
					// to an order that is already placed.
					ActivityRegistry.getInstance().finishAll();
				}

			}
			// Runs for any non-null result, whatever its type or status.
			submitEnabled = true;
		}
	}

	@Override
	public void onCmdFinishAll(List cmdList) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();

		setTitleText(getString(R.string.mall_movie_ticket_cofirm_order_title));

		// 显示提示对话框
		boolean isQuit = PreferenceUtil.getBoolean(getApplicationContext(),
				"appSeatIsQuit", false);
		boolean flag = PreferenceUtil.getBoolean(getApplicationContext(),
				"isShowDialog", true);
		// The tip dialog appears when isShowDialog is still at its default of true or when
		// appSeatIsQuit is true. Both flags are written false before the dialog shows, so it does
		// not come back on the next visit unless one of them is set true again.
		if (flag || isQuit) {
			PreferenceUtil.putBoolean(getApplicationContext(),
					"isShowDialog", false);
			PreferenceUtil.putBoolean(getApplicationContext(),
					"appSeatIsQuit", false);
			final Dialog dialog = new TicketTipDialog(this,
					R.style.MyDialogStyleBottom);
			dialog.show();
			// 将dialog显示到底部
			dialog.getWindow().setGravity(Gravity.BOTTOM);
			Button btnDetail = (Button) dialog
					.findViewById(R.id.movie_channel_tip_dialog_id);

			TextView tipText_1 = (TextView) dialog
					.findViewById(R.id.moive_ticket_tip_1);
			tipText_1.setVisibility(View.VISIBLE);
			String tipStr_1 = getApplicationContext().getResources().getString(
					R.string.mall_movie_ticket_cofirm_order_dialog_tip_1);
			tipText_1.setText(tipStr_1);

			TextView tipText_2 = (TextView) dialog
					.findViewById(R.id.moive_ticket_tip_2);
			tipText_2.setVisibility(View.VISIBLE);
			String tipStr_2 = getApplicationContext().getResources().getString(
					R.string.mall_movie_ticket_cofirm_order_dialog_tip_2);
			tipText_2.setText(tipStr_2);

			// The button only dismisses the dialog; the two tip texts are fixed string resources.
			btnDetail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}

	}
}
