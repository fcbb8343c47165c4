/*
 * Confirms an order for one ticket type. The ticket id, name and unit price come from the launch
 * extras. The minus and add buttons change ticketNum, and updatePrice redraws the total and the
 * count box. submitOrder sends one CreateOrderCmd through a CmdExecutor, and the answer returns in
 * onCmdExecuted: code "0" shows the server message, while code "1" opens a web page for the new
 * order and then calls ActivityRegistry.finishAll. onCreate may first show a one-off tip dialog,
 * controlled by two preference flags.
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
import com.priribex.cmd.CreateOrderCmd;
import com.priribex.cmd.OrderResult;
import com.priribex.cmd.CmdExecutor;
import com.priribex.tracker.ActivityConfig;
import com.priribex.util.ActivityRegistry;
import com.priribex.util.ClickCallback;
import com.priribex.util.ImageUrlUtil;
import com.priribex.util.MyUtil;
import com.priribex.vo.PreferenceUtil;
import com.priribex.widget.BottomDialog3;
import com.priribex.widget.TicketTipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class MovieChannelDistrictCirculMovieTicketConfirmOrderActivity extends MyActivity implements CmdCallback, ClickCallback {

	private String ticketId;
	private String ticketName;
	private String ticketPrice;

	private TextView typeText;
	private TextView priceText;
	private TextView totalMoneyText;

	
	private EditText numEdit;
	
	EditText phoneEdit;
	private Button buyButton;
	private Button minusButton;
	private Button addButton;
	
	RelativeLayout parentLayout;
	
	/**
	 * This flag is set back to true once any non-null command result arrives or the request
	 * fails. Nothing shown in this file sets it to false.
	 */
	boolean canSubmit = true;
	
	/**
	 * Tickets in the order. It starts at 1, the minus button never takes it below 1, and
	 * submitOrder sends it as "num".
	 */
	private int ticketNum = 1;
	
	/**
	 * Multiplies the unit price by num as floats and formats the result with tuangou_price_unit,
	 * so num 2 and price "35.5" give "71.0". It also writes num into the count box, so the box
	 * mirrors ticketNum. price must parse as a number.
	 */
	private void updatePrice(int num, String price) {
		float priceFloat = Float.valueOf(price);
		
		String pString = String.valueOf(priceFloat * num);
		
		String txt = getResources().getString(R.string.tuangou_price_unit, pString);
				
		totalMoneyText.setText(txt);
		numEdit.setText(String.valueOf(num));
	}
	
	/**
	 * Starts this screen with the given extras, if any, and slides it in from the right.
	 */
	public static void launch(Activity parent, Bundle bundle){
		Intent intent = new Intent(parent, MovieChannelDistrictCirculMovieTicketConfirmOrderActivity.class);
		if(bundle!=null){
			intent.putExtras(bundle);
		}
		parent.startActivity(intent);
		parent.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
	/**
	 * Shows a BottomDialog3 at the bottom of the screen with info in its text_info view. The
	 * cancel button gets a listener that holds this activity and the dialog.
	 */
	private void showTipDialog(String info){
		
        Dialog dialog = new BottomDialog3(this,R.style.MyDialogStyleBottom);
	    dialog.show();
	    dialog.getWindow().setGravity(Gravity.BOTTOM);
	    TextView textView = (TextView)dialog.findViewById(R.id.text_info);
	    textView.setText(info);
	    Button cancelBtn = (Button)dialog.findViewById(R.id.btn_cancel);
	    cancelBtn.setOnClickListener(new TicketCancelDialogListener(this, dialog));
	}
	
	/**
	 * Fills the type and price texts from ticketName and ticketPrice, so it must run after
	 * readIntentExtras has set them. The phone box is prefilled only when MyUtil returns a stored
	 * mobile number.
	 */
	private void initViews(){
		parentLayout = (RelativeLayout) findViewById(R.id.parent_layout_circul);
		typeText = (TextView)findViewById(R.id.movie_channel_type_text_id);
		priceText = (TextView)findViewById(R.id.movie_channel_price_text_id);
		totalMoneyText = (TextView)findViewById(R.id.movie_channel_total_money_text_id);
		
		
		minusButton = (Button) findViewById(R.id.circul_button_minus_num);
		addButton = (Button) findViewById(R.id.circul_button_add_num);
		numEdit = (EditText) findViewById(R.id.circul_edit_text);
		minusButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		
		
		phoneEdit = (EditText) findViewById(R.id.confirm_ticket_phone_edit_id);
        String mobile = MyUtil.getMobile(getApplicationContext());
        if (mobile != null) {
			phoneEdit.setText(mobile);
		}
		
		buyButton = (Button)findViewById(R.id.button_buy_now);
		buyButton.setOnClickListener(new BuyClickListener(this));

		
		typeText.setText(ticketName);
		priceText.setText(ticketPrice);
	}
	
	/**
	 * String.matches needs the whole string to match: a 1, then 3, 5 or 8, then exactly nine
	 * digits, eleven characters in all. A ten-digit string or one starting "12" shows the
	 * illegal-code toast and returns false.
	 */
	final boolean isValidPhone(String phone){
	    if (!phone.matches("1[358]\\d{9}")) {
	    	String info = getResources().getString(R.string.toast_code_unlegal);
	    	MyUtil.showToast(this, info);	
	    	return false;
	    }
	    return true;
	}
	
	/*消息提交*/
	final void submitOrder(String phone){
		// The request carries gid from MyUtil, ticketNum as a string, ticketId from the extras and
		// the given phone. This activity, which implements CmdCallback, is handed to both the
		// command and the executor.
		String applicationCode = MyUtil.getGid(getApplicationContext());
		HashMap map = new HashMap();
		map.put("gid", applicationCode);
		map.put("num", String.valueOf(ticketNum));
		map.put("ticketid", ticketId);
		map.put("tomobile", phone);
		
		List list = new ArrayList();
		CreateOrderCmd cmd = new CreateOrderCmd(map, this);
		list.add(cmd);
		CmdExecutor cmdExecutor = new CmdExecutor(list, this, this);
		// A JSONException from execute is only printed; no callback method is called here.
		try {
			cmdExecutor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void readIntentExtras() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			this.ticketId = bundle.getString("cinemaCouponsId");
			this.ticketName = bundle.getString("cinemaCouponsName");	
			this.ticketPrice = bundle.getString("cinemaCouponsPrice");
		}
	}

	/* submit order */
	@Override
	public void reload(){
		// Submits the phone box text as typed; this method does not call isValidPhone itself.
		String phone = phoneEdit.getText().toString();
		submitOrder(phone);
	}
	
	@Override
	protected ActivityConfig createActivityConfig() {
		ActivityConfig config = new ActivityConfig();
		return config;
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.movie_channel_movie_circul_ticket_order);		
	}

	/**
	 * 订单生成响应
	 */
	@Override
	public void onCmdException(Exception e) {
		canSubmit = true;
	}

	@Override
	public void onCmdExecuted(final Object result) {
		if(result!=null){
			if (result instanceof OrderResult) {
				OrderResult orderResult = (OrderResult) result;
				//order result
				String orderCode = orderResult.getCode();
				// Only the codes "0" and "1" are handled; any other code shows nothing. orderCode
				// must not be null.
				if(orderCode.equals("0")){
					//获取详细信息
					String message = orderResult.getMessage();
					MyUtil.showToast(this, message);
				}else if(orderCode.equals("1")){
					//成功
					String orderId = orderResult.getOrderId();
					//alert success
					String txt = getResources().getString(R.string.mall_movie_ticket_cofirm_order_success);
					// On success the user sees a toast. A WebViewActivity is then opened with a
					// destUrl built by ImageUrlUtil.buildUrl, with order_type "film" and orderid
					// set to the new order id. finishAll is called after that screen is started.
					MyUtil.showToast(this, txt);
					//jump to
					String destUrl = ImageUrlUtil.buildUrl("https://m.payhost.example/sa4/mobile/pay.jsp", new String[]{"order_type","orderid"}, new String[]{"film",orderId});
					Bundle bundle = new Bundle();
					bundle.putString("destUrl", destUrl);
					WebViewActivity.start(MovieChannelDistrictCirculMovieTicketConfirmOrderActivity.this, bundle);
					//finish all
					ActivityRegistry.getInstance().finishAll();
				}
			}
			canSubmit = true;
		}
	}

	
	@Override
	public void onCmdFinishAll(List cmds) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.initViews();
		//title
		String txt = getString(R.string.mall_movie_ticket_cofirm_order_title);
		setTitleText(txt);
		//default 1
		updatePrice(1, ticketPrice);
		
		parentLayout.setOnClickListener(new ParentLayoutClickListener(this));
        
	    boolean isQuit =  PreferenceUtil.getBoolean(getApplicationContext(), "appTicketIsQuit", false);


        // The tip dialog appears when isCirculShowDialog is still at its default of true, or when
        // appTicketIsQuit is true. Both flags are then written false, so later launches skip the
        // dialog until one of them is set true again.
        if (PreferenceUtil.getBoolean(getApplicationContext(), "isCirculShowDialog", true) || isQuit) {
	        
	        PreferenceUtil.putBoolean(getApplicationContext(), "isCirculShowDialog", false);
	        PreferenceUtil.putBoolean(getApplicationContext(), "appTicketIsQuit", false);
	        
		    Dialog dialog = new TicketTipDialog(this,R.style.MyDialogStyleBottom);
		    dialog.show();
		    dialog.getWindow().setGravity(Gravity.BOTTOM);
		    
		    Button tipBtn = (Button)dialog.findViewById(R.id.movie_channel_tip_dialog_id);
		    
		    TextView tipText1 = (TextView)dialog.findViewById(R.id.moive_ticket_tip_1);
		    TextView tipText1Id = (TextView)dialog.findViewById(R.id.moive_ticket_tip_1_id);
		    // Only the second tip text is shown, filled with the dialog_tip_3 string; the first
		    // tip and both id views are hidden.
		    tipText1.setVisibility(View.GONE);
		    tipText1Id.setVisibility(View.GONE);
		    
		    TextView tipText2 = (TextView)dialog.findViewById(R.id.moive_ticket_tip_2);
		    TextView tipText2Id = (TextView)dialog.findViewById(R.id.moive_ticket_tip_2_id);
		    tipText2.setVisibility(View.VISIBLE);
		    tipText2Id.setVisibility(View.GONE);
		    tipText2.setText(getApplicationContext().getResources().getString(R.string.mall_movie_ticket_cofirm_order_dialog_tip_3));
		    
		    tipBtn.setOnClickListener(new TicketTipDialogListener(this, dialog));
	    }
	    
	}

	@Override
	public void onClick(View v) {
		// super.onClick runs first; the switch then reacts only to the two count buttons.
		super.onClick(v);
		switch (v.getId()) {
			case R.id.circul_button_minus_num:
			{
				// At 1 the minus button opens the tip dialog instead of lowering the count. With
				// price "30" and ticketNum 2, minus gives 1 and a total of "30.0"; a second minus
				// only shows the dialog.
				if(ticketNum==1){
					String info = getResources().getString(R.string.mall_circul_movie_little_toast_info);
					showTipDialog(info);
				}else{
					ticketNum--;
					updatePrice(ticketNum,ticketPrice);
				}
				break;
			}
			case R.id.circul_button_add_num:
			{
				// This method puts no upper limit on the count.
				ticketNum++;
				updatePrice(ticketNum, ticketPrice);
			}
				break;
		}
	}


}
