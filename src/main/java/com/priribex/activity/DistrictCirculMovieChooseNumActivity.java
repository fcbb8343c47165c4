/*
 * Lets the user pick how many coupon tickets to buy at one cinema and passes that choice on to the
 * order confirmation screen. Cinema and coupon details arrive as string extras in
 * readIntentExtras. initViews wires the views and shows a count of 1, and each minus or plus click
 * changes ticketCount and redraws the count and totals through updateTicketInfo. The buy button
 * copies every extra into a new bundle, adds the displayed count and price text, and starts
 * DistrictCirculMovieTicketConfirmOrderActivity.
 */
package com.priribex.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.widget.InfoDialog;

/**
 * 选择电影券购买的票数
 */
public class DistrictCirculMovieChooseNumActivity extends MyActivity {
	private Button minusButton;
    private Button addButton;
    private Button buyNowButton;
    
    private TextView cinemaNameView;
    private TextView ticketNumView;
    private TextView ticketPriceView;
    private TextView payAmountView;
    
    private EditText ticketEditText;
    /**
     * Current number of tickets. It starts at 1, which initViews also displays, and the minus
     * handler never lets it drop below 1.
     */
    private int ticketCount = 1;
    
    //影城
    private String districtCinemasName;
    private String districtCinemasAddr;
    private String districtCinemasLat;
    private String districtCinemasLon;
	
    //券信息
    private String cinemaCouponsId;
    private String cinemaCouponsName;
    /**
     * Unit price kept as a string. updateTicketInfo parses it with Integer.valueOf, so it must
     * hold a whole number such as "25".
     */
    private String cinemaCouponsPrice;
    private String cinemaCouponsType;
    private String cinemaCouponsValidate;
    private String cinemaCouponsCpname;
    
    @Override
    protected void readIntentExtras() {
        // Every field stays null when the activity starts without extras, for example when start
        // is called with a null bundle.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
        	//影城
        	this.districtCinemasName = bundle.getString("districtCinemasName");
        	this.districtCinemasAddr = bundle.getString("districtCinemasAddr");
        	this.districtCinemasLat = bundle.getString("districtCinemasLat");
        	this.districtCinemasLon = bundle.getString("districtCinemasLon");
        	
        	//电影券信息
        	this.cinemaCouponsId = bundle.getString("cinemaCouponsId");
        	this.cinemaCouponsName = bundle.getString("cinemaCouponsName");
        	this.cinemaCouponsPrice = bundle.getString("cinemaCouponsPrice");
        	this.cinemaCouponsType = bundle.getString("cinemaCouponsType");
        	this.cinemaCouponsValidate = bundle.getString("cinemaCouponsValidate");
        	this.cinemaCouponsCpname = bundle.getString("cinemaCouponsCpname");
        }
    }
	
    @Override
    protected void setLayout() {
        this.setContentView(R.layout.district_circul_movie_choose_num_layout);
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews looks up views by id and reads the price extra, so it runs here, after the
        // base onCreate.
        this.initViews();
    }
	

    @Override
    protected String getTitleText() {
        // The coupon name becomes the screen title. It is null when no extras were passed.
        return this.cinemaCouponsName;
    }

    private void initViews() {
    	this.cinemaNameView = (TextView) this.findViewById(R.id.mall_circul_cinema_name);
    	this.ticketNumView = (TextView) this.findViewById(R.id.circul_movie_ticket_num);
    	this.ticketPriceView = (TextView) this.findViewById(R.id.circul_movie_ticket_price);
    	this.payAmountView = (TextView) this.findViewById(R.id.circul_movie_ticket_pay_amount);
    	this.ticketEditText = (EditText) this.findViewById(R.id.circul_edit_text);
    	
        this.cinemaNameView.setText(this.districtCinemasName);
        // Starts the display at one ticket, matching the initial value of ticketCount.
        this.updateTicketInfo(1, this.cinemaCouponsPrice);
        
        //减少票数按钮
        this.minusButton = (Button) this.findViewById(R.id.circul_button_minus_num);
        //增加票数按钮
        this.addButton = (Button) this.findViewById(R.id.circul_button_add_num);
        //立即购买按钮
        this.buyNowButton = (Button) this.findViewById(R.id.button_buy_now);
        
        //按钮事件监听器
        this.minusButton.setOnClickListener(this);
        // All three buttons share this activity's onClick, which tells them apart by view id.
        this.addButton.setOnClickListener(this);
        this.buyNowButton.setOnClickListener(this);
    }
    
    /**
     * Redraws the count, the ticket price and the pay amount from num times the parsed unit price,
     * then writes num into the edit box. For example, num 3 and price "25" put "75" into both
     * price strings. A null or non-integer price makes Integer.valueOf throw
     * NumberFormatException.
     */
    private void updateTicketInfo(int num, String price) {
    	//票数
    	String numStr = this.getResources().getString(R.string.mall_circul_movie_ticket_num_text,
                String.valueOf(num));
        this.ticketNumView.setText(numStr);
        
        //总票价
        String totalPriceStr = String.valueOf(num * Integer.valueOf(price));
        
        //显示票价
        String payPriceStr = this.getResources().getString(R.string.mall_movie_ticket_price,
        		totalPriceStr);
        this.ticketPriceView.setText(payPriceStr);
        
        //显示实付款价格
        String payAmountStr = this.getResources().getString(R.string.mall_circul_movie_ticket_price_text,
        		totalPriceStr);
        this.payAmountView.setText(payAmountStr);
        
        //输入框设置票数
        this.ticketEditText.setText(String.valueOf(num));
    }

    //跳转到购票页面
    private void goToConfirmOrder() {
    	//选择的张数
    	String totalNum = this.ticketNumView.getText().toString();
    	//实际支付价格
    	String payAmount = this.ticketPriceView.getText().toString();
    	
    	// The confirm screen reads these same keys, so renaming one here means renaming it in its
    	// readIntentExtras too.
    	Bundle bundle = new Bundle();
    	//影城
    	bundle.putString("districtCinemasName", this.districtCinemasName);
    	bundle.putString("districtCinemasAddr", this.districtCinemasAddr);
    	bundle.putString("districtCinemasLat", this.districtCinemasLat);
    	bundle.putString("districtCinemasLon", this.districtCinemasLon);
    	
    	//电影券信息
    	bundle.putString("cinemaCouponsId", this.cinemaCouponsId);
    	bundle.putString("cinemaCouponsName", this.cinemaCouponsName);
    	bundle.putString("cinemaCouponsPrice", this.cinemaCouponsPrice);
    	bundle.putString("cinemaCouponsType", this.cinemaCouponsType);
    	bundle.putString("cinemaCouponsValidate", this.cinemaCouponsValidate);
    	bundle.putString("cinemaCouponsCpname", this.cinemaCouponsCpname);
    	
    	//选择的票数以及票价
    	bundle.putString("cinemaCouponsTotalNum", totalNum);
    	// Both values are formatted display strings, not bare numbers. The confirm screen drops
    	// the last character of the count text before sending it.
    	bundle.putString("cinemaCouponsTotalPrice", payAmount);
    	
    	DistrictCirculMovieTicketConfirmOrderActivity.start(this, bundle);
    }
    
    @Override
    public void onClick(View v) {
        // The base class sees the click first, then this switch handles the three ids wired in
        // initViews.
        super.onClick(v);
        switch (v.getId()) {
        	
        	case R.id.button_buy_now:  //立即购买
        		this.goToConfirmOrder();
        		break;
        	
            case R.id.circul_button_minus_num: //减少票数
            	// At one ticket the count is not lowered and an info dialog is shown instead,
            	// which keeps ticketCount at 1 or more.
            	if (this.ticketCount == 1) {
            		String info = this.getResources().getString(R.string.mall_circul_movie_little_toast_info);
            		this.showInfoDialog(info);
            	} else {
            		this.ticketCount--;
                    this.updateTicketInfo(this.ticketCount, this.cinemaCouponsPrice);
            	}
                break;
            case R.id.circul_button_add_num: //增加票数
            	// No upper limit is checked here. Each press adds one and redraws the totals.
            	this.ticketCount++;
                this.updateTicketInfo(this.ticketCount, this.cinemaCouponsPrice);
                break;
            default:
                break;
        }
    }
    /**
     * 启动本页面
     */
    public static void start(Activity context, Bundle bundle) {
        // Extras are attached only when a bundle is given. Without them every field of the new
        // screen stays null.
        Intent intent = new Intent(context, DistrictCirculMovieChooseNumActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
        // Replaces the default transition with a slide in from the right. It is called right after
        // startActivity so that it applies to this launch.
        context.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
    
    //显示提示对话框
    private void showInfoDialog(String info) {
		final Dialog dialog = new InfoDialog(this, R.style.MyDialog);
		dialog.show();
		/* 对话框垂直居中显示 */
		dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
		// The text and cancel views are looked up inside the dialog's own layout, not the
		// activity's.
		TextView infoTextView = (TextView) dialog.findViewById(R.id.text_info);
		infoTextView.setText(info);
		Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
		// Cancel dismisses the dialog through a DismissDialogListener, which is given this
		// activity and the dialog.
		cancelButton.setOnClickListener(new DismissDialogListener(this, dialog));
    }
}
