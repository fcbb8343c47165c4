/*
 * Recharge form with a phone field, two amount buttons and a submit button. onCreate fills the
 * phone field from the stored mobile number and selects the 300 amount, so rechargeSum is always
 * set before submit. Choosing an amount marks that button as selected with red text and the other
 * with black. Submit checks the number and passes phone and amount to the confirm activity in a
 * bundle.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.priribex.R;
import com.priribex.util.ToastUtil;
import com.priribex.vo.PreferenceUtil;

public class PriribexCardRechargeActivity extends MyActivity {
	/**
	 * The amounts are kept as strings because they go into the bundle as strings.
	 */
	private final String sum300 = "300";
	private final String sum500 = "500";
	
	private EditText phoneInput;//手机号
	private Button rmb300Button;//300
	private Button rmb500Button;//500
	private Button rechargeButton;//充值
	private String price300Text;//价格300
	private String price500Text;//价格500
	private String rechargeSum;//充值金额
	
	/**
	 * Filled by initResources; the select methods read them, so they must be loaded before any
	 * selection.
	 */
	private int redColor;
	private int blackColor;
	
	RelativeLayout contentLayout;

    /**
     * 跳转到本页面方法
     * @param parent 父Activity
     * @param bundle 传递参数
     */
	public static void launch(Activity parent, Bundle bundle){
		Intent intent = new Intent(parent, PriribexCardRechargeActivity.class);
		if(bundle != null){
			intent.putExtras(bundle);
		}
		parent.startActivity(intent);
        parent.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	/**
	 * 判断手机号是否合法
	 * @param phone 传入手机号
	 * @return 是否合法
	 */
    private boolean isValidPhone(String phone){
    	// The whole string must match: 11 digits, the first a 1 and the second a 3, 5 or 8. A
    	// number beginning 15 with 11 digits passes; one beginning 12, or with only 10 digits,
    	// fails. A toast is shown on failure.
    	if(phone.matches("1[358]\\d{9}")){
    		return true;
    	}else{
    		ToastUtil.show(this, this.getResources().getString(R.string.toast_code_unlegal));
    		return false;
    	}
    }
    /**
     * 获得颜色和价格资源信息
     */
    private void initResources(){
    	redColor = getResources().getColor(R.color.red);
    	blackColor = getResources().getColor(R.color.black);
        
        price300Text = getResources().getString(R.string.member_movie_card_credit_rmb_300);
        price500Text = getResources().getString(R.string.member_movie_card_credit_rmb_500);
    }
    /**
     * 初始化界面控件信息
     */ 
    private void initViews(){
        contentLayout = (RelativeLayout)findViewById(R.id.relative_layout);
        phoneInput = (EditText)findViewById(R.id.edit_phone_id);
        rmb300Button = (Button)findViewById(R.id.button_rmb_300);
	    rmb500Button = (Button)findViewById(R.id.button_rmb_500);
	    rechargeButton = (Button)findViewById(R.id.recharge_movie_card_button);
	    
		rmb300Button.setOnClickListener(this);
		rmb500Button.setOnClickListener(this);
		rechargeButton.setOnClickListener(this);
    }
    /**
     * 设置金额按钮的显示文字
     */
    private void updatePriceText(){
		rmb300Button.setText(price300Text);
		rmb500Button.setText(price500Text);    	
    }
    /**
     * 选择300充值方法
     */
    private void selectRmb300(){
        rmb300Button.setSelected(true);
        rmb500Button.setSelected(false);
        rmb300Button.setTextColor(redColor);
        rmb500Button.setTextColor(blackColor);
        // The button labels are set again on every selection, from the texts loaded in
        // initResources.
        updatePriceText();
        rechargeSum = sum300;        	
    }
    /**
     * 选择500充值方法
     */
    private void selectRmb500(){
        rmb300Button.setSelected(false);
        rmb500Button.setSelected(true);
        rmb300Button.setTextColor(blackColor);
        rmb500Button.setTextColor(redColor);
        updatePriceText();
        rechargeSum = sum500;	
    }
    
    @Override
	protected void setLayout() {
		this.setContentView(R.layout.movie_card_recharge);
	}
	@Override
	protected String getTitleText() {
		return this.getResources().getString(R.string.member_movie_card_account_recharge_title);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
			case R.id.button_rmb_300:
				this.selectRmb300();
				break;
			case R.id.button_rmb_500:
				this.selectRmb500();
				break;
			case R.id.recharge_movie_card_button:
				String phoneNumber = phoneInput.getText().toString();
				if(phoneNumber != null && isValidPhone(phoneNumber)){
					//跳转到充值确认页面
                    Bundle bundle = new Bundle();
                    // The keys are exactly "phoneNumer" and "rechargeSum", so whatever reads them
                    // must use the same spelling.
                    bundle.putString("phoneNumer", phoneNumber);
                    bundle.putString("rechargeSum", rechargeSum);
                    
					PriribexCardRechargeConfirmActivity.start(this, bundle);
				}else{
					ToastUtil.show(this, this.getResources().getString(R.string.toast_code_unlegal));
				}
				break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Both calls must come before selectRmb300, which needs the buttons and the colors.
		initViews();
		initResources();
		
		// Without a stored mobile number the field keeps its layout default.
		String phone = PreferenceUtil.getString(this.getApplicationContext(), "mobile", null);
		if(phone != null){
            phoneInput.setText(phone);		
		}
        selectRmb300();
        contentLayout.setOnClickListener(new RechargeLayoutClickListener(this));
	}
}
