/*
 * Lets the user recharge a card: pick one of three amounts, enter a phone number and submit. A
 * valid submission sends one RechargeRequest with "mobile" and "amount" through CmdExecutor. The
 * reply comes back to onCmdExecuted or onCmdException on this activity. The canSubmit flag is
 * cleared when a request goes out and set again on any failure, which blocks repeat taps while a
 * request is pending. On success the payment page opens in WebViewActivity for the new order id.
 */
package com.priribex.activity.movie;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.tracker.ActivityConfig;
import com.priribex.activity.MyActivity;
import com.priribex.activity.WebViewActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.RechargeRequest;
import com.priribex.cmd.RechargeResult;
import com.priribex.util.ActivityRegistry;
import com.priribex.util.ImageUrlUtil;
import com.priribex.util.MyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class MovieRechargeCardActivity extends MyActivity implements
        CmdCallback {

    /**
     * Opens this screen from another activity with the optional bundle's extras, sliding it in
     * from the right, and hands the same animation pair to ActivityTransition.
     */
    public static void start(Activity context, Bundle bundle) {
        Intent intent = new Intent(context, MovieRechargeCardActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.in_from_right,
                R.anim.out_to_left);
    }

    private TextView totalText;

    private EditText phoneEdit;

    private Button rmb100Button;

    private Button rmb300Button;

    private Button rmb500Button;

    private Button rechargeNowButton;
    
    /**
     * The amounts are strings because they are sent unchanged as the "amount" parameter and put
     * into the price text.
     */
    private final String amount100 = "100";
    
    private final String amount300 = "300";
    
    private final String amount500 = "500";
    
    private int normalColor;
    
    private int selectedColor;
    
    /**
     * The current amount; initViews preselects 100, so it is set before any click can reach the
     * submit case.
     */
    private String amount;

    /**
     * Wires all four buttons to onClick, resolves the red selected and black normal text colours,
     * preselects 100 with its price shown, and attaches a RechargeLayoutClickListener to the
     * background layout.
     */
    private void initViews() {
        parentLayout = (RelativeLayout) findViewById(R.id.parent_layout_card_recharge);
        phoneEdit = (EditText) findViewById(R.id.confirm_recharge_phone_edit_id);
        totalText = (TextView) findViewById(R.id.recharge_order_total_num_id);
        rmb100Button = (Button) findViewById(R.id.button_rmb_100);
        rmb300Button = (Button) findViewById(R.id.button_rmb_300);
        rmb500Button = (Button) findViewById(R.id.button_rmb_500);
        rechargeNowButton = (Button) findViewById(R.id.button_card_recharge_now);
        rmb100Button.setOnClickListener(this);
        rmb300Button.setOnClickListener(this);
        rmb500Button.setOnClickListener(this);
        rechargeNowButton.setOnClickListener(this);
        selectedColor = getResources().getColor(R.color.red);
        normalColor = getResources().getColor(R.color.black);
        selectAmount100();
        String priceText = getResources().getString(R.string.mall_circul_movie_price_text, amount100);
        totalText.setText(priceText);
        parentLayout.setOnClickListener(new RechargeLayoutClickListener(this));
    }

    @Override
    protected ActivityConfig createActivityConfig() {
        return new ActivityConfig();
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.movie_channel_card_recharge_layout);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.button_rmb_100:
                selectAmount100();
                break;
            case R.id.button_rmb_300:
                selectAmount300();
                break;
            case R.id.button_rmb_500:
                selectAmount500();
                break;
            case R.id.button_card_recharge_now:
                // canSubmit is false while a submission is pending and is set back when it fails,
                // so taps during a pending request do nothing.
                if (canSubmit) {
                    // The input is trimmed before validation, so surrounding spaces are accepted.
                    String phone = phoneEdit.getText().toString().trim();
                    if(phone != null && isValidPhone(phone)){
                        MyUtil.showToast(MovieRechargeCardActivity.this, getResources().getString(R.string.toast_handling));
                        submitRecharge(phone.trim(), amount);
                    } else {
                        MyUtil.showToast(MovieRechargeCardActivity.this, getResources().getString(R.string.toast_code_unlegal));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Accepts exactly 11 digits: a 1, then 3, 5 or 8, then nine more digits. A string starting
     * "15" with nine digits after it passes; one starting "12", or one with ten digits, fails.
     * matches() requires the whole string to fit, so the length check only confirms that.
     */
    private boolean isValidPhone(String phoneNum){
        String phone_preg = "1[358]\\d{9}"; 
        return phoneNum.matches(phone_preg) && phoneNum.trim().length() == 11;
    }
    
    /**
     * Each selectAmount method selects its own button in red and resets the other two to black. It
     * then stores the amount and rewrites the total, so exactly one amount is active at a time.
     */
    private void selectAmount100(){
        rmb100Button.setSelected(true);
        rmb300Button.setSelected(false);
        rmb500Button.setSelected(false);
        rmb100Button.setTextColor(selectedColor);
        rmb300Button.setTextColor(normalColor);
        rmb500Button.setTextColor(normalColor);
        amount = amount100;
        String price = getResources().getString(R.string.mall_circul_movie_price_text, amount);
        totalText.setText(price);
    }
    
    private void selectAmount300(){
        rmb100Button.setSelected(false);
        rmb300Button.setSelected(true);
        rmb500Button.setSelected(false);
        rmb100Button.setTextColor(normalColor);
        rmb300Button.setTextColor(selectedColor);
        rmb500Button.setTextColor(normalColor);
        amount = amount300;
        String price = getResources().getString(R.string.mall_circul_movie_price_text, amount);
        totalText.setText(price);
    }
    
    private void selectAmount500(){
        rmb100Button.setSelected(false);
        rmb300Button.setSelected(false);
        rmb500Button.setSelected(true);
        rmb100Button.setTextColor(normalColor);
        rmb300Button.setTextColor(normalColor);
        rmb500Button.setTextColor(selectedColor);
        amount = amount500;
        String price = getResources().getString(R.string.mall_circul_movie_price_text, amount);
        totalText.setText(price);
    }
    
    private boolean canSubmit = true;
    
    private void submitRecharge(String phone, String amount){
        // Set before the request is built; a failing execute sets it back.
        canSubmit = false;
        // The request carries the trimmed phone as "mobile" and the chosen amount string as
        // "amount".
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("mobile", phone);
        paramsMap.put("amount", amount);
        List cmdList = new ArrayList();
        RechargeRequest request = new RechargeRequest(paramsMap, this);
        cmdList.add(request);
        // This activity is a CmdCallback and is passed to the executor; results and errors come
        // back to the callbacks below.
        CmdExecutor cmdExecutor = new CmdExecutor(cmdList, this, this);
        try {
            cmdExecutor.execute();
        } catch (JSONException e) {
            canSubmit = true;
            e.printStackTrace();
        }
    }

    @Override
    public void onCmdExecuted(Object result) {
        // Results of any other type are ignored and leave canSubmit unchanged.
        if (result instanceof RechargeResult) {
            RechargeResult rechargeResult = (RechargeResult) result;
            String noFull = rechargeResult.getStatus();
            // Status "0" is a refusal: the server's message is shown, or a generic failure text
            // when it is null, and submission is allowed again.
            if (noFull.equals("0")) {
                String message = rechargeResult.getMessage();
                if(message == null){
                    message = getResources().getString(R.string.toast_recharge_fail);
                }
                MyUtil.showToast(this, message);
                canSubmit = true;
            } else if (noFull.equals("1")) {
                String orderId = rechargeResult.getOrderId();
                MyUtil.showToast(this, getResources().getString(R.string.mall_movie_ticket_cofirm_order_success));
                // On status "1" the order id goes to ImageUrlUtil.buildUrl as parallel name and
                // value arrays: order_type is paired with "filmcard" and orderid with the id.
                String linkParamsValues[] = new String[2];
                linkParamsValues[0] = "filmcard";
                linkParamsValues[1] = orderId;
                String linkParams[] = new String[2];
                linkParams[0] = "order_type";
                linkParams[1] = "orderid";
                String url = ImageUrlUtil.buildUrl("https://m.paysite.example/sa4/mobile/pay.jsp", linkParams,linkParamsValues);
                Bundle b = new Bundle();
                b.putString("destUrl", url);
                WebViewActivity.start(this, b);
                // canSubmit stays false on this path, and ActivityRegistry.finishAll is called
                // after the web view is started.
                ActivityRegistry.getInstance().finishAll();
            } else {
                // Any other status shows a generic error and allows another submission.
                MyUtil.showToast(this, getResources().getString(R.string.service_register_error));
                canSubmit = true;
            }
        }
    }

    @Override
    public void onCmdException(Exception e) {
        // Setting the flag here lets the user tap recharge again after the command fails.
        canSubmit = true;
    }

    @Override
    public void onCmdFinishAll(List cmdResults) {
        
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews comes after super.onCreate because its findViewById calls need the layout to
        // be in place.
        initViews();
        setTitle(getResources().getString(R.string.member_recharge_text));
    }

    /**
     * Set in initViews; taps on the background go to the RechargeLayoutClickListener attached
     * there.
     */
    RelativeLayout parentLayout;

}
