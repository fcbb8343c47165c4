/*
 * Shows a shop's parking text, read from the "businessCardPark" extra, under a fixed parking-fee
 * title, or shows the no-data tip when that extra is missing.
 */
package com.priribex.activity.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.tracker.ActivityConfig;
import com.priribex.activity.MyActivity;
import com.priribex.animation.ActivityTransition;

/**
 * 品牌商铺点击商家名称出现的交通停车界面
 * 
 *
 */
public class MarketParkActivity extends MyActivity {
	private TextView contentView;
	private String parkText;
	
	/**
	 * 跳转到MarketParkActivity界面
	 * 
	 * @param activity 前一Activity
	 * @param bundle 需要传递的Bundle
	 */
	public static void start(Activity activity,Bundle bundle) {
		Intent intent = new Intent(activity, MarketParkActivity.class);
		if(bundle!=null){
			intent.putExtras(bundle);
		}
		ActivityTransition.setTransition(R.anim.in_from_right,R.anim.out_to_left);
		activity.startActivity(intent); 
		// Applies the same enter and exit animations right after the launch.
		activity.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
	}
	
	 /**
	 * 接收传递过来的参数
	 */
	@Override
	protected void readIntentExtras() {
		Bundle extras = getIntent().getExtras();
		if(extras!=null){
			// Stays null when there are no extras or the key is absent, which onCreate treats as
			// no data.
			parkText = extras.getString("businessCardPark");
		}
	}
	
	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityConfig();
	}
	
	@Override
	protected void setLayout() {
		setContentView(R.layout.market_park_layout);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText(getResources().getString(R.string.market_business_card_park_fee)); 
		contentView = (TextView)findViewById(R.id.market_park_content_id);
		// A missing text falls back to the shared no-data tip string.
		if(parkText!=null){
			contentView.setText(parkText);
		}else{ 
			contentView.setText(getResources().getString(R.string.market_no_data_tip));
		}
	}
}
