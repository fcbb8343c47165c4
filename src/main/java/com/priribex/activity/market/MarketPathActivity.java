/*
 * Shows one transit route for a shop. readIntentExtras reads bus and subway routes and their stop
 * names from the extras. bindViews shows the bus route when it is present and the subway route
 * otherwise, setting the title, the tip label, the route and the stop together.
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
 * 品牌商铺点击商家名称出现的交通路线界面
 * 
 *
 */
public class MarketPathActivity extends MyActivity {
	private String busPath;
	private String subwayPath;
	private String busPoint;
	private String subwayPoint;
	
	private TextView pathContentView;
	private TextView pointContentView;
	private TextView pathTipView;
	
	/**
	 * 跳转到MarketPathActivity界面
	 * 
	 * @param activity 前一Activity
	 * @param bundle 需要传递的Bundle
	 */
	public static void start(Activity activity,Bundle bundle) {
		Intent intent = new Intent(activity, MarketPathActivity.class);
		if(bundle!=null){
			intent.putExtras(bundle);
		}
		ActivityTransition.setTransition(R.anim.in_from_right,R.anim.out_to_left);
		activity.startActivity(intent); 
		// Applies the same enter and exit animations right after the launch.
		activity.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
	}
	
	@Override
	protected void setLayout() {
		setContentView(R.layout.market_path_layout);
	}
	
	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityConfig();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindViews();
	}
	
	 /**
	 * 接收传递过来的参数
	 */
	@Override
	protected void readIntentExtras() {
		Bundle extras = getIntent().getExtras();
		if(extras!=null){
			// Each route is paired with its stop name: the "Down" keys hold stops, the others hold
			// routes.
			busPoint = extras.getString("businessCardBusDown");
			busPath = extras.getString("businessCardBus");
			subwayPoint = extras.getString("businessCardSubwayDown");
			subwayPath = extras.getString("businessCardSubway");
		}
	}
	
	/**
	 * 绑定View
	 */
	private void bindViews(){
		pathContentView = (TextView)findViewById(R.id.market_path_content_id);
		pointContentView = (TextView)findViewById(R.id.market_point_content_id);
		pathTipView = (TextView)findViewById(R.id.market_path_tip_id);

		// The bus route wins whenever it is non-null. The subway route is used only without a bus
		// route, and with neither, the title and views keep whatever the layout provides.
		if(busPath!=null){
			setTitleText(getResources().getString(R.string.market_business_card_bus)); 
			pathTipView.setText(getResources().getString(R.string.market_business_card_bus));
			pathContentView.setText(busPath);
			pointContentView.setText(busPoint);
		}else if(subwayPath!=null){
			setTitleText(getResources().getString(R.string.market_business_card_subway)); 
			pathTipView.setText(getResources().getString(R.string.market_business_card_subway));
			pathContentView.setText(subwayPath);
			pointContentView.setText(subwayPoint);
		}
	}
}
