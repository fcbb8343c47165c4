/*
 * Shows the chosen coupon, cinema, count and total for review, then submits the order for a
 * receiving phone number. readIntentExtras takes the keys written by the choose-number screen.
 * onCreate fills the cinema header and sets the click listeners, and initViews fills the coupon
 * lines and prefills the phone from the saved "mobile" preference. submitOrder builds one
 * CmdOrderCinemaCoupons request and runs it through CmdExecutor with this activity as callback.
 * onCmdExecuted shows the server message or, on success, opens a payment page in WebViewActivity
 * using the returned order id, and canSubmit is set back to true after a non-null result or any
 * exception.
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
import com.priribex.cmd.CmdOrderCinemaCoupons;
import com.priribex.util.ReloadListener;
import com.priribex.util.ToastUtil;
import com.priribex.util.ImageUrlUtil;
import com.priribex.vo.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 确认购票订单页面
 */
public class DistrictCirculMovieTicketConfirmOrderActivity extends MyActivity implements CmdCallback,
        ReloadListener {
    
    //影城
    String districtCinemasName;
    String districtCinemasAddr;
    String districtCinemasLat;
    String districtCinemasLon;
	
    //券信息
    private String ticketId;
    private String cinemaCouponsName;
    private String cinemaCouponsPrice;
    private String cinemaCouponsType;
    
    /**
     * Both hold display text from the previous screen's count and price views, not plain numbers.
     */
    private String totalNum;
    private String totalPrice;
    
    private TextView cinemaNameView;
    private TextView cinemaAddrView;
    private TextView cinemaCouponsNameView;
    private TextView cinemaCouponsTypeView;
    private TextView cinemaCouponsPriceView;
    private TextView totalNumView;
    private TextView totalPriceView;
    private TextView payAmountView;
    
    /**
     * Package access, like parentLayout and canSubmit, so other classes in this package can reach
     * it.
     */
    EditText phoneEditText;
    private Button submitButton;
    
    /**
     * Compared with the clicked view's id in onClick. A view whose id is 3 opens MovieActivity.
     */
    private static final int START_NEW_TOP_STACK = 3;
    
    RelativeLayout parentLayout;
    /**
     * Holds the map pin button found in onCreate and wired to ConfirmOrderMapClickListener. The
     * submit button is submitButton.
     */
    private Button buyNowButton;
    
    @Override
    protected void readIntentExtras() {
        // Without extras every field here stays null.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            //影城
        	this.districtCinemasName = bundle.getString("districtCinemasName");
        	this.districtCinemasAddr = bundle.getString("districtCinemasAddr");
        	this.districtCinemasLat = bundle.getString("districtCinemasLat");
        	this.districtCinemasLon = bundle.getString("districtCinemasLon");
        	
        	//电影券信息
        	this.ticketId = bundle.getString("cinemaCouponsId");
        	this.cinemaCouponsName = bundle.getString("cinemaCouponsName");
        	this.cinemaCouponsPrice = bundle.getString("cinemaCouponsPrice");
        	this.cinemaCouponsType = bundle.getString("cinemaCouponsType");
        	
        	//选择的票数和总价格
        	this.totalNum = bundle.getString("cinemaCouponsTotalNum");
        	this.totalPrice = bundle.getString("cinemaCouponsTotalPrice");
        }
    }

    @Override
    protected void setLayout() {
        this.setContentView(R.layout.district_circul_movie_ticket_confirm_order_layout);
    }

    @Override
    protected String getTitleText() {
        return this.getResources().getString(R.string.mall_movie_ticket_cofirm_order_title);
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    //初始化界面
    private void initViews() {
        //影片信息
    	this.cinemaCouponsNameView = (TextView) this.findViewById(R.id.movie_cofirm_circul_movie_name);
        this.cinemaCouponsTypeView = (TextView) this.findViewById(R.id.movie_cofirm_circul_type);
        this.cinemaCouponsPriceView = (TextView) this.findViewById(R.id.movie_cofirm_circul_price);
        this.totalNumView = (TextView) this.findViewById(R.id.movie_cofirm_circul_total_num);
        this.totalPriceView = (TextView) this.findViewById(R.id.movie_cofirm_circul_total_price);
        this.payAmountView = (TextView) this.findViewById(R.id.movie_cofirm_film_pay_amount);
        
        //接受手机号码
        this.phoneEditText = (EditText) this.findViewById(R.id.movie_cofirm_film_receive_phone);
        //尝试缓存中取手机号码
        String mobile = PreferenceUtil.getString(this.getApplicationContext(), "mobile", null);
        // The null default means no number was saved, which leaves the field empty for the user to
        // fill in.
        if (mobile != null) {
        	this.phoneEditText.setText(mobile);
        }
        //购买按钮
        this.submitButton = (Button) this.findViewById(R.id.button_buy_now);
        // Click handling for submitting lives in BuyNowClickListener, which is built with this
        // activity.
        this.submitButton.setOnClickListener(new BuyNowClickListener(this));
        
        //设置显示信息
        this.cinemaCouponsNameView.setText(this.cinemaCouponsName);
        this.cinemaCouponsTypeView.setText(this.cinemaCouponsType);
        this.cinemaCouponsPriceView.setText(this.cinemaCouponsPrice);
        this.totalNumView.setText(this.totalNum);
        this.totalPriceView.setText(this.totalPrice);
        // The total price text fills both the total line and the pay amount line, with no further
        // adjustment here.
        this.payAmountView.setText(this.totalPrice);
    }
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        //设置标题栏按钮
        titleBar.setRightButtonText(R.string.mall_movie_index_button);
        titleBar.refresh();
        
        //影城名称
        this.cinemaNameView = (TextView) this.findViewById(R.id.tv_district_cinema_name);
        //影城地址
        this.cinemaAddrView = (TextView) this.findViewById(R.id.tv_district_cinema_addr);
        
        //初始化影城名称和影城地址
        this.cinemaNameView.setText(this.districtCinemasName);
        this.cinemaAddrView.setText(this.districtCinemasAddr);
        
        //地图图标
        this.buyNowButton = (Button) this.findViewById(R.id.bt_cinema_map_pin_iamge);
        //整个界面布局
        this.parentLayout = (RelativeLayout) this.findViewById(R.id.parent_layout);
        //给地图图标添加事件监听
        this.buyNowButton.setOnClickListener(new ConfirmOrderMapClickListener(this));
        
        //初始化本界面
        this.initViews();
        //处理整个界面的点击事件
        this.parentLayout.setOnClickListener(new ConfirmOrderParentClickListener(this));
    }

    /**
     * 判断手机号码合法性，不合法时提示
     * @param phone 手机号码
     * @return 是否合法
     */
    boolean isValidPhone(String phone) {
        boolean r = true;
        // The regex must match the whole string: 11 digits made of a leading 1, then 3, 5 or 8,
        // then nine more digits. A number starting 13 passes, while one starting 12 fails and
        // shows a toast. A null phone makes matches throw NullPointerException.
        if (!phone.matches("1[358]\\d{9}")) {
            String info = this.getResources().getString(R.string.toast_code_unlegal);
            ToastUtil.show(this, info);
            r = false;
        }
        return r;
    }

    /**
     * 提交购票订单
     *
     * @param phone 接收手机号码
     */
    final void submitOrder(String phone) {
        // gid comes from saved preferences and is put into the params unchanged, even when it is
        // null because nothing was saved.
        String gid = PreferenceUtil.getString(this.getApplicationContext(), "gid", null);
        // Drops the last character of the count text. For example, "3" followed by one trailing
        // unit character leaves "3". An empty text makes substring throw, and a null one throws
        // before that.
        String num = this.totalNum.substring(0, this.totalNum.length() - 1);

        Map<String, String> params = new HashMap<String, String>();
        params.put("gid", gid);
        params.put("num", num);
        params.put("ticketid", this.ticketId);
        params.put("tomobile", phone);

        // A single-command list. CmdExecutor receives the list, this context and this activity as
        // the callback.
        List cmds = new ArrayList();
        cmds.add(new CmdOrderCinemaCoupons(params, this));
        final CmdExecutor et = new CmdExecutor(cmds, this, this);
        try {
            // A JSONException is only printed, and this method does not touch canSubmit.
            et.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing happens when all commands finish, because results are handled per command in
     * onCmdExecuted.
     */
    @Override
    public void onCmdFinishAll(List cmds) {
    }

    @Override
    public void onCmdExecuted(Object data) {
        // A null result leaves canSubmit unchanged. Any non-null result resets it, whatever its
        // state.
        if (data != null) {
            if (data instanceof CmdOrderCinemaCoupons.Results) {
                CmdOrderCinemaCoupons.Results rs = (CmdOrderCinemaCoupons.Results) data;
                String state = rs.getState();
                // State "0" shows the server's own message, and "1" shows a success toast and
                // moves on to payment. Any other state shows nothing, and a null state throws on
                // equals.
                if (state.equals("0")) {
                    ToastUtil.show(this, rs.getMessage());
                } else if (state.equals("1")) {
                    String orderId = rs.getOrderId();
                    String message = this.getResources().getString(
                            R.string.mall_movie_ticket_cofirm_order_success);
                    ToastUtil.show(this, message);
                    // ImageUrlUtil.buildUrl adds order_type set to film and orderid set to the
                    // returned order id onto the payment address.
                    String url = ImageUrlUtil.buildUrl("https://m.pay-host.example/sa3/mobile/pay.jsp", -1,
                            new String[]{"order_type", "orderid"}, new String[]{"film", orderId});
                    Bundle extras = new Bundle();
                    extras.putString("destUrl", url);
                    WebViewActivity.start(this, extras);
                }
            }
            this.canSubmit = true;
        }
    }

    @Override
    public void onCmdException(Exception error) {
        // Re-enables submission after a failed command so the user can try again.
        this.canSubmit = true;
    }

    /**
     * Package access. It is set back to true after each non-null result and after any exception.
     */
    boolean canSubmit = true;

    @Override
    public void onReload() {
        // Resends with whatever number is in the field now, without calling isValidPhone first.
        String phone = this.phoneEditText.getText().toString();
        this.submitOrder(phone);
    }

    @Override
    public void onClick(View v) {
    	
        super.onClick(v);
        switch (v.getId()) {
            case START_NEW_TOP_STACK:
                MovieActivity.start(this, null);
                break;
            default:
                break;
        }
    }
    
    /**
     * 启动本页面
     */
    public static void start(Activity context, Bundle bundle) {
        // Extras are attached only when a bundle is given. The slide transition call comes right
        // after startActivity so that it applies to this launch.
        Intent intent = new Intent(context, DistrictCirculMovieTicketConfirmOrderActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
