/*
 * Confirms a ticket order for the seats chosen earlier. It shows the cinema, screening, seat and
 * price details taken from the intent extras, and fills the phone field from the stored "mobile"
 * preference. submitOrder sends CmdOrderCinemaSeats through a CmdExecutor, with this activity as
 * the callback. A result code "1" opens WebViewActivity on a payment URL carrying the new order
 * id, and a code "0" shows the server's message. The code in this class only ever sets orderReady
 * back to true.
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
import com.priribex.cmd.CmdOrderCinemaSeats;
import com.priribex.util.ReloadListener;
import com.priribex.util.ToastUtil;
import com.priribex.util.ImageUrlUtil;
import com.priribex.vo.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class DistrictMovieTicketConfirmOrderActivity extends MyActivity implements CmdCallback, ReloadListener {

    RelativeLayout parentLayout;
    String cinemaName;
	 String cinemaLat;
	 String cinemaLon;
	 String cinemaAddr;
	 private String movieName;
	 private String movieSid;
	private String ticketLanguage;
	private String ticketDate;
	private String ticketTime;
	private String ticketHall;
	private String seatIds;
	private String seatInfo;
	private String ticketPrice;
	private Button mapPinButton;
	private TextView cinemaNameView;
	private TextView cinemaAddrView;
	private TextView movieNameView;
	private TextView languageView;
	private TextView dateView;
	private TextView timeView;
	private TextView hallView;
	private TextView seatView;
	private TextView priceView;
	private TextView payAmountView;
	private Button buyButton ;
	EditText phoneEdit;
	
	/**
	 * Starts true, and is set true again when an order result or exception comes back.
	 */
	boolean orderReady = true ;
	
    public static void start(Activity a, Bundle b) {
		Intent i = new Intent(a, DistrictMovieTicketConfirmOrderActivity.class);
		if (b != null)
			i.putExtras(b);
		a.startActivity(i);
		a.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
    
    /**
     * matches needs the whole string to fit: 11 digits, starting with 1 followed by 3, 5 or 8. So
     * "13" plus nine digits passes, while "12…" or a 10-digit number fails and shows a toast.
     */
    boolean isValidPhone(String number){
    	boolean f = true ;
    	if (!number.matches("1[358]\\d{9}")) {
    		ToastUtil.show(this, getResources().getString(R.string.toast_code_unlegal));
			f = false ;
		}
		return f ;
    }
    
    /**
     * Sends the stored gid (null when no preference is saved), the screening sid, the joined seat
     * ids from the extras and the given phone number. A JSONException from execute is only
     * printed.
     */
    final void submitOrder(String phone){
    	String cid = PreferenceUtil.getString(getApplicationContext(),
				"gid", null);
    	HashMap<String, String> params = new HashMap<String, String>();
		params.put("gid", cid);
		params.put("sid", movieSid);
		params.put("seatid", seatIds);
		params.put("tomobile", phone);
		List cmds = new ArrayList();
		cmds.add(new CmdOrderCinemaSeats(params, this));
		CmdExecutor ce = new CmdExecutor(cmds, this, this);
		try {
			ce.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
    
	
    /**
     * Looks up the order views, wires the buy button and the parent layout to their listeners, and
     * fills in the screening details.
     */
    private void bindViews(){
	    movieNameView = (TextView) findViewById(R.id.movie_cofirm_film_name);
	    languageView = (TextView) findViewById(R.id.movie_cofirm_film_language);
	    dateView = (TextView) findViewById(R.id.movie_cofirm_film_date);
	    timeView = (TextView) findViewById(R.id.movie_cofirm_film_time);
	    hallView = (TextView) findViewById(R.id.movie_cofirm_film_hall);
	    seatView = (TextView) findViewById(R.id.movie_cofirm_film_seat);
	    priceView = (TextView) findViewById(R.id.movie_cofirm_film_pirce);
	    payAmountView = (TextView) findViewById(R.id.movie_cofirm_film_pay_amount);
	    phoneEdit = (EditText) findViewById(R.id.movie_cofirm_film_receive_phone);
	    
	    // The field is filled only when a mobile number has been stored; otherwise it keeps its
	    // layout default.
	    String mobile = PreferenceUtil.getString(getApplicationContext(),
				"mobile", null);
	    if(mobile!=null){
	    	phoneEdit.setText(mobile);
	    }
	    
	    buyButton = (Button) findViewById(R.id.button_buy_now);
	    parentLayout = (RelativeLayout) findViewById(R.id.parent_layout);
	    
	    buyButton.setOnClickListener(new OrderClickListener(this));  
	    parentLayout.setOnClickListener(new ParentClickListener(this));
	
	    movieNameView.setText(movieName);
	    languageView.setText(ticketLanguage);
	    dateView.setText(ticketDate);
	    timeView.setText(ticketTime);
	    hallView.setText(ticketHall);
	    seatView.setText(seatInfo);
	    // The price and the pay amount show the same string: ticketPrice as passed in, formatted
	    // through mall_movie_ticket_price.
	    String priceString = getResources().getString(R.string.mall_movie_ticket_price, ticketPrice);
	    priceView.setText(priceString);
	    payAmountView.setText(priceString);
	    
    }
    
	@Override
	public void onCmdExecuted(Object obj) {
		if (obj != null) {
			if (obj instanceof CmdOrderCinemaSeats.Results) {
				CmdOrderCinemaSeats.Results r = (CmdOrderCinemaSeats.Results) obj;
				String error = r.getCode() ;
				if(error.equals("0")){
					String errorMsg = r.getMessage() ;
					ToastUtil.show(this, errorMsg);
				}else if(error.equals("1")){
					String qid = r.getOrderId() ;
					ToastUtil.show(this, getResources().getString(R.string.mall_movie_ticket_cofirm_order_success));
					String goPayUrl = "https://m.shop.example/sa3/mobile/pay.jsp";
					String [] p_k = {"order_type","orderid"};
					String [] p_v = {"film",qid};
					// Adds order_type=film and orderid to the payment URL; -1 is passed through to
					// ImageUrlUtil as it is.
					goPayUrl = ImageUrlUtil.buildUrl(goPayUrl, -1, p_k, p_v);
					// WebViewActivity is given the finished payment URL under "destUrl".
					Bundle b = new Bundle();
					b.putString("destUrl", goPayUrl);
					WebViewActivity.start(this, b);
				}
			}
			// Re-armed when a result object arrives, and in onCmdException when the request
			// fails. A null result leaves orderReady unchanged.
			orderReady = true ;
		}
	}

	@Override
	public void onCmdFinishAll(List cmds) {
	}

	@Override
	public void onCmdException(Exception e) {
		orderReady = true ;
	}
    
	
	@Override
	protected void setLayout() {
		setContentView(R.layout.district_movie_ticket_confirm_order_layout);
	}
	@Override
	protected String getTitleText() {
		return getResources().getString(R.string.mall_movie_ticket_cofirm_order_title);
	}
	@Override
	protected void readIntentExtras() {
		Bundle b = getIntent().getExtras();
		if (b != null) {
			cinemaName = b.getString("districtCinemasName");
			cinemaAddr = b.getString("districtCinemasAddr");
			cinemaLat = b.getString("districtCinemasLat");
			cinemaLon = b.getString("districtCinemasLon");
			
			movieName = b.getString("movieTicketName");
			movieSid = b.getString("movieTicketSid");
			ticketLanguage = b.getString("movieTicketLanguage");
			ticketDate = b.getString("movieTicketDate");
			ticketTime = b.getString("movieTicketTime");
			ticketHall = b.getString("movieTicketHall");
			seatIds = b.getString("seatIds");
			ticketPrice = b.getString("movieTicketPrice");
			seatInfo = b.getString("seatInfo");
			
		}
	}

	@Override
	protected boolean hasBackButton() {
		return true;
	}

	@Override
	public void onReload(){
		String text = phoneEdit.getText().toString();
		submitOrder(text);
    }
	
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case com.priribex.widget.TitleBar.RIGHT_BUTTON_ID:
			MovieActivity.start(this, null);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar.setRightButtonText(R.string.mall_movie_index_button);
		titleBar.showRightButton();
		
		cinemaNameView = (TextView) findViewById(R.id.tv_district_cinema_name);
		cinemaAddrView = (TextView) findViewById(R.id.tv_district_cinema_addr);
		cinemaNameView.setText(cinemaName);
		cinemaAddrView.setText(cinemaAddr);
		mapPinButton = (Button) findViewById(R.id.bt_cinema_map_pin_iamge);
		mapPinButton.setOnClickListener(new MapPinClickListener(this));
		
		bindViews();
	}
	
}
