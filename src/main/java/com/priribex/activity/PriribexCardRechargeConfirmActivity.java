/*
 * Shows the phone number and amount from the launching intent and, on confirmation, sends them in
 * one CmdOrderCinemaCard request through CmdExecutor, with this activity as the callback.
 * readIntentExtras fills phoneNumber and rechargeSum, initViews displays them, and onClick
 * submits. canSubmit is cleared when a request goes out and set again in onCmdFinishAll, so
 * repeated taps send nothing while a request is pending. onCmdExecuted turns the server result
 * into a toast and, on success, opens WebViewActivity with a payment URL built around the order
 * number.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.exception.NetworkException;
import com.priribex.exception.NoNetworkException;
import com.priribex.exception.ServiceException;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdOrderCinemaCard;
import com.priribex.util.ToastUtil;
import com.priribex.util.ImageUrlUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * 核对充值信息
 */
public class PriribexCardRechargeConfirmActivity extends MyActivity implements CmdCallback {

    /**
     * 账户号
     */
    private String phoneNumber;
    
    /**
     * 充值金额
     */
    private String rechargeSum;

    /**
     * 账户号
     */
    private TextView accountNumberText;

    /**
     * 充值金额
     */
    private TextView rechargeSumText;

    /**
     * 确定
     */
    private Button confirmButton;

    /**
     * 是否可以操作
     */
    private boolean canSubmit;

    /**
     * 打开校酷充值核对信息首面
     * 
     * @param activity
     * @param bundle
     */
    public static void start(final Activity activity, final Bundle bundle) {
        // Extras are copied only when bundle is non-null, and the slide transition is applied
        // right after startActivity.
        Intent intent = new Intent(activity, PriribexCardRechargeConfirmActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
    
    /**
     * 
     * 信息提交
     */
    private void submitRecharge(String phoneNum, String amount) {
        // Cleared before sending, so onClick ignores further taps until onCmdFinishAll sets it
        // back.
        canSubmit = false;

        // The server gets the values under the keys "mobile" and "amount", already trimmed by
        // onClick.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", phoneNum);
        params.put("amount", amount);

        List cmds = new ArrayList();
        CmdOrderCinemaCard cmd = new CmdOrderCinemaCard(params, this);
        cmds.add(cmd);

        CmdExecutor executor = new CmdExecutor(cmds, this, this);
        try {
            // A JSONException from execute is printed and otherwise swallowed.
            executor.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 
     * 创建页面
     */
    private void initViews() {
        accountNumberText = (TextView) findViewById(R.id.account_number_confirm_text_id);
        rechargeSumText = (TextView) findViewById(R.id.recharge_sum_confirm_text_id);
        confirmButton = (Button) findViewById(R.id.recharge_movie_card_confirm_button);
        confirmButton.setOnClickListener(this);
        
        // Null extras leave both text views blank, because setText(null) shows no text.
        accountNumberText.setText(phoneNumber);
        rechargeSumText.setText(rechargeSum);
    }

    @Override
    public void onCmdFinishAll(List cmds) {
        // Submission is enabled again once every command in the batch has finished.
        canSubmit = true;     

    }

    @Override
    public void onCmdException(Exception e) {
        // The message is picked by exception type; ServiceException and any other type share the
        // service_error text.
        String errorMsg = null;
        if (e instanceof NetworkException) {
            errorMsg = this.getResources().getString(R.string.net_work_error);
        } else if (e instanceof NoNetworkException) {
            errorMsg = this.getResources().getString(R.string.no_net_work_error);
        } else if (e instanceof ServiceException) {
            errorMsg = this.getResources().getString(R.string.service_error);
        } else {
            errorMsg = this.getResources().getString(R.string.service_error);
        }
        ToastUtil.show(this, errorMsg);
    }

    @Override
    public void onCmdExecuted(Object o) {
        if (o != null) {
            if (o instanceof CmdOrderCinemaCard.Results) {

                CmdOrderCinemaCard.Results result = (CmdOrderCinemaCard.Results) o;
                // A resultType of "0" means failure and shows the server message or a fallback
                // text, and "1" means success; any other value, an unexpected result class or a
                // null result shows service_register_error. equals is called on resultType, so the
                // result must carry a non-null type.
                String resultType = result.getResultType();

                if (resultType.equals("0")) {

                    String errorMsg = result.getMessage();
                    if (errorMsg != null) {
                        ToastUtil.show(PriribexCardRechargeConfirmActivity.this, errorMsg);
                    } else {
                        ToastUtil.show(PriribexCardRechargeConfirmActivity.this, getResources().getString(R.string.toast_active_fail));
                    }
                } else if (resultType.equals("1")) {

                    // 获取订单号
                    String orderNo = result.getOrderNo();
                    // 跳转到支付页面
                    ToastUtil.show(PriribexCardRechargeConfirmActivity.this,
                            getResources().getString(R.string.mall_movie_ticket_cofirm_order_success));
                    // The -1 argument and both arrays go to ImageUrlUtil unchanged; the keys and
                    // values are paired by position, so order_type gets "filmcard" and orderid
                    // gets the order number.
                    String destUrl = ImageUrlUtil.buildUrl("https://m.pay.example/sa3/mobile/pay.jsp",
                            -1, new String[] { "order_type", "orderid" }, new String[] { "filmcard", orderNo });
                    // The built URL reaches WebViewActivity under the "destUrl" key.
                    Bundle bundle = new Bundle();
                    bundle.putString("destUrl", destUrl);
                    WebViewActivity.start(this, bundle);
                } else {
                    ToastUtil.show(this, getResources().getString(R.string.service_register_error));
                }
            } else {
                ToastUtil.show(this, getResources().getString(R.string.service_register_error));
            }
        } else {
            ToastUtil.show(this, getResources().getString(R.string.service_register_error));
        }
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.movie_card_recharge_confirm);
    }

    @Override
    protected String getTitleText() {
        return this.getResources().getString(R.string.member_movie_card_account_recharge_title);
    }
    
    @Override
    protected void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The account number is read from the key "phoneNumer", spelled as here; a bundle
            // using another key leaves phoneNumber null.
            phoneNumber = bundle.getString("phoneNumer");
            rechargeSum = bundle.getString("rechargeSum");
        }
    }

    @Override
    public void onClick(final View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.recharge_movie_card_confirm_button:
            // A request is sent only while canSubmit is true, but the toast_handling message shows
            // on every tap of this button, whether or not a request went out.
            if(canSubmit){
                // Both values are trimmed and stored back into the fields before sending, so each
                // must be non-null by this point.
                phoneNumber = phoneNumber.trim();
                rechargeSum = rechargeSum.trim();
                submitRecharge(phoneNumber, rechargeSum);
            }
            ToastUtil.show(this, this.getResources().getString(R.string.toast_handling));
            break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // canSubmit becomes true only after the views are set up, so the first tap can submit.
        canSubmit = true;
    }

}
