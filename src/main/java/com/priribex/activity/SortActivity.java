/*
 * Shows the category hub that links to the app's channels: market activities, brand deals,
 * coupons, member cards, tickets, parking, nearby shopping, food, cinemas and malls, plus a
 * barcode scanner. onCreate and bindAroundViews register the activity as click listener on every
 * entry, and onClick dispatches on the view id to each channel's start method. A scan is started
 * for result with request code 1002, and onActivityResult turns the scanned code into a web page
 * opened in WebViewActivity.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.activity.brand.BrandActivity;
import com.priribex.activity.brand.BrandAroundActivity;
import com.priribex.activity.card.CardActivity;
import com.priribex.activity.coupon.CouponActivity;
import com.priribex.activity.market.MarketActivity;
import com.priribex.activity.market.MarketAroundActivity;
import com.priribex.activity.movie.MovieChannelActivity;
import com.priribex.activity.movie.MovieChannelAroundCinemaActivity;
import com.priribex.activity.vehicle.StoppedVehicleActivity;
import com.priribex.tracker.ActivityConfig;
import com.priribex.tracker.ActivityStyleWithIcon;
import com.unionpay.upomp.parcel.UrlUtils;

/**
 * 分类
 */
public class SortActivity extends MyActivity {
	private AutoCompleteTextView searchInput;
	private TextView marketActivityView, brandPromotionView, couponView,
			memberCardView, freshTryView,movieTicketView,placeTicketView,carServiceView;
	private TextView brandAroundShoppingView, brandAroundFoodView,
			movieCinemaAroundView, marketAroundView;

	/**
	 * Slides in from the left, the reverse of the other screens, which matches the back handler
	 * below sliding out the other way.
	 */
	public static void start(Activity activity) {
		Intent intent = new Intent(activity, SortActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	/**
	 * 绑定周边【购物、美食、电影院、商场】点击事件
	 */
	private void bindAroundViews() {
		// 购物
		brandAroundShoppingView = (TextView) findViewById(R.id.view_text_1);
		brandAroundFoodView = (TextView) findViewById(R.id.view_text_2);
		movieCinemaAroundView = (TextView) findViewById(R.id.view_text_3);
		marketAroundView = (TextView) findViewById(R.id.view_text_4);

		// These four share onClick with the entries wired in onCreate, so their ids must stay
		// distinct from every other case.
		brandAroundShoppingView.setOnClickListener(this);
		brandAroundFoodView.setOnClickListener(this);
		movieCinemaAroundView.setOnClickListener(this);
		marketAroundView.setOnClickListener(this);
	}
	

	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityStyleWithIcon();
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.sort);
	}

	@Override
	public void onClick(View v) {
		// The base handler runs first for every click, before the id switch below.
		super.onClick(v);
		int id = v.getId();
		// Created for every click but filled only by the cases that pass extras; the rest start
		// with null or no extras.
		Bundle parms = new Bundle();
		switch (id) {

		case R.id.view_back_icon:		
			
			finish();
			// Plays the right-to-left pair when leaving, the mirror of the left-to-right pair used
			// when opening.
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			
			break;
		// 扫描条码
		case R.id.view_right_layout_icon:

			// Uses a custom scan action rather than a class reference, so the scanner is found by
			// intent resolution.
			Intent ni = new Intent("com.google.zxing.client.android.SCAN.priribex");
			String desc=getString(R.string.barcode_scan_d_info);
			ni.putExtra("SCAN_INFO", desc);
			// 1002 must match the request code checked in onActivityResult, or the scan result is
			// dropped.
			startActivityForResult(ni, 1002);

			break;
		case R.id.view_text_1:
			// 购物
			parms.putString("BrandAroundTitle",
					getResources().getString(R.string.brand_around_title));
			// BrandAroundActivity is shared by shopping and food; only this type string and the
			// title separate the two.
			parms.putString("BrandAroundType", "SHOPPING");

			BrandAroundActivity.start(this, parms);

			break;

		case R.id.view_text_2:
			// 美食
			parms.putString("BrandAroundTitle",
					getResources()
							.getString(R.string.brand_around_food_title));
			parms.putString("BrandAroundType", "FOOD");

			BrandAroundActivity.start(this, parms);

			break;
		// Cinema and mall neighbourhood pages take no extras.
		case R.id.view_text_3:

			// 电影院

			MovieChannelAroundCinemaActivity.start(this, null);

			break;
		case R.id.view_text_4:
			// 商场

			MarketAroundActivity.start(this, null);
			break;
		case R.id.view_market_activity:
			// 商场活动
			MarketActivity.start(this);

			break;
		case R.id.view_brand_promotion:
			// 品牌优惠
			BrandActivity.startBrandActivity(this);
			break;
		case R.id.view_coupon:
			// 优惠券
			CouponActivity.start(this);
			break;
		case R.id.view_member_card:
			// 会员卡
			CardActivity.start(this);
			break;
		case R.id.view_fresh_try:
			// Opens a fixed page in the in-app WebView rather than a native screen.
			parms.putString("destUrl", "http://m.mall.example/card/client/sampling.jsp");
			WebViewActivity.start(this, parms);
			break;
		case R.id.view_movie_ticket:
			MovieChannelActivity.start(this);
			break;
		case R.id.view_place_ticket:
			TouristDestinationActivity.start(this, null);
			break;
		case R.id.view_car_service:
			StoppedVehicleActivity.launch(this, null);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 扫描条码: the scanned code opens the barcode page, as on BarcodeGiftActivity
		if (requestCode == 1002 && resultCode == RESULT_OK) {
			// Cancelled scans and other request codes do nothing; only a successful 1002 result is
			// used, and its SCAN_RESULT is passed in the "bar" parameter.
			Bundle parms = new Bundle();
			parms.putString("destUrl", UrlUtils.buildUrl("http://3g.portal.example/mobile/activity/barcode.jsp", -1, new String[]{ "bar" }, new String[]{ data.getStringExtra("SCAN_RESULT") }));
			WebViewActivity.start(this, parms);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		searchInput = (AutoCompleteTextView) findViewById(R.id.view_input_search);
		// Tapping the search box is handled by its own listener, not by the id switch in onClick.
		searchInput.setOnClickListener(new SearchInputClickListener(this));

		//电影票
		movieTicketView = (TextView) findViewById(R.id.view_movie_ticket);
		movieTicketView.setOnClickListener(this);
		//景点门票
		placeTicketView = (TextView) findViewById(R.id.view_place_ticket);
		placeTicketView.setOnClickListener(this);
		//掌上停车
		carServiceView = (TextView) findViewById(R.id.view_car_service);
		carServiceView.setOnClickListener(this);
		
		// 商场活动
		marketActivityView = (TextView) findViewById(R.id.view_market_activity);
		marketActivityView.setOnClickListener(this);
		// 品牌优惠
		brandPromotionView = (TextView) findViewById(R.id.view_brand_promotion);
		brandPromotionView.setOnClickListener(this);
		// 优惠券
		couponView = (TextView) findViewById(R.id.view_coupon);
		couponView.setOnClickListener(this);
		// 会员卡
		memberCardView = (TextView) findViewById(R.id.view_member_card);
		memberCardView.setOnClickListener(this);
		
		//免费品尝
		freshTryView = (TextView) findViewById(R.id.view_fresh_try);
		freshTryView.setOnClickListener(this);
		
		setTitleText(getResources().getString(R.string.sort_title));// 设置标题名称

		// 绑定周边【购物、美食、电影院、商场】点击事件
		bindAroundViews();

		// The barcode icon is set only when the title bar object is an ActivityStyleWithIcon.
		if (titleBar instanceof ActivityStyleWithIcon) {
			ActivityStyleWithIcon ai = (ActivityStyleWithIcon) titleBar;
			ai.setIcon(R.drawable.barcode);
		}

	}



}
