/*
 * Shows a mall's business card screen. readIntentExtras copies the caller's bundle strings into
 * fields, and initViews, called from onCreate, fills the text views from those fields and picks a
 * logo. onClick sends taps on the eight row layouts to the map, the dialer, the route, parking and
 * intro screens, a web view, or a bottom dialog. The fields are the only state these steps share.
 * initViews needs setLayout and readIntentExtras to have run first, because it looks views up by
 * id and reads the fields. The static start method opens this screen with a bundle whose keys
 * match those read here.
 */
package com.priribex.activity.market;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.activity.BaiduMapActivity;
import com.priribex.activity.MyActivity;
import com.priribex.activity.WebViewActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.tracker.ActivityConfig;
import com.priribex.util.ImageUrlUtil;
import com.priribex.util.ImageUtil;
import com.priribex.util.MyUtil;
import com.priribex.widget.CustomDialog;

public class MarketBusinessCardActivity extends MyActivity {

	/**
	 * Raw strings from the launching bundle. Any of them is null when its key is absent or the
	 * intent has no extras.
	 */
	private String resid;
	private String title;
	private String phone;
	private String address;
	private String subwayDown;
	private String subway;
	private String busDown;
	private String bus;
	private String openTime;
	private String park;
	private String intro;
	private String cid;
	private String lon;
	private String lat;

	/**
	 * Optional details. Each one is written to its view only when it is non-null, so the layout's
	 * own text stays otherwise.
	 */
	private String floor;
	private String consumption;
	private String suitFor;
	private String website;
	private String weibo;
	
	private TextView openTimeText;
	private TextView phoneText;
	private TextView addressText;
	private TextView subwayText;
	private TextView busText;
	private TextView floorText;
	private TextView consumptionText;
	private TextView fitPeopleText;
	private TextView guanwangText;
	private TextView weiboText;
	private TextView parkFeeText;
	private TextView introText;
	private ImageView logoImage;

	/**
	 * Clickable rows. All eight use this activity as their listener, so their taps arrive in
	 * onClick and are told apart by view id.
	 */
	private RelativeLayout userPhoneLayout;
	private RelativeLayout addressLayout;
	private RelativeLayout subWayLayout;
	private RelativeLayout subBusLayout;
	private RelativeLayout mallIntroLayout;
	private RelativeLayout feeLayout;
	private RelativeLayout guanwangLayout;
	private RelativeLayout weibaoLayout;
	
	public MarketBusinessCardActivity() {
	}

	@Override
	protected void readIntentExtras() {
		Bundle bundle = getIntent().getExtras();
		// With no extras, every field stays null, and initViews and onClick fall back to their
		// null branches.
		if (null != bundle) {
			resid = bundle.getString("businessCardResid");
			title = bundle.getString("businessCardTitle");
			phone = bundle.getString("businessCardPhone");
			address = bundle.getString("businessCardAddress");
			busDown = bundle.getString("businessCardBusDown");
			bus = bundle.getString("businessCardBus");
			subwayDown = bundle.getString("businessCardSubwayDown");
			subway = bundle.getString("businessCardSubway");
			openTime = bundle.getString("businessCardOpenTime");
			park = bundle.getString("businessCardPark");
			intro = bundle.getString("businessCardIntro");
			cid = bundle.getString("cid");
			lon = bundle.getString("businessCardLon");
			lat = bundle.getString("businessCardLat");

			floor = bundle.getString("businessCardFloor");
			consumption = bundle.getString("businessCardConsum");
			suitFor = bundle.getString("businessCardSuitFor");
			website = bundle.getString("businessCardWebsite");
			weibo = bundle.getString("businessCardWeibo");
		}
	}

	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityConfig();
	}
	
	@Override
	protected void setLayout() {
		setContentView(R.layout.market_mall_business_card_layout);
	}

	/**
	 * Binds views and fills them from the fields, then chooses the logo. It must run after the
	 * content view is set: before that, findViewById returns null and the first setOnClickListener
	 * throws NullPointerException.
	 */
	private void initViews() {
		userPhoneLayout = (RelativeLayout) findViewById(R.id.layout_user_phone_id);
		addressLayout = (RelativeLayout) findViewById(R.id.layout_address_id);
		subWayLayout = (RelativeLayout) findViewById(R.id.layout_sub_way_id);
		subBusLayout = (RelativeLayout) findViewById(R.id.layout_sub_bus_id);
		mallIntroLayout = (RelativeLayout) findViewById(R.id.layout_mall_intro_id);
		feeLayout = (RelativeLayout) findViewById(R.id.layout_fee_id);
		guanwangLayout = (RelativeLayout) findViewById(R.id.layout_guanwang_id);
		weibaoLayout = (RelativeLayout) findViewById(R.id.layout_weibao_id);
		
		userPhoneLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		subWayLayout.setOnClickListener(this);
		subBusLayout.setOnClickListener(this);
		mallIntroLayout.setOnClickListener(this);
		feeLayout.setOnClickListener(this);
		guanwangLayout.setOnClickListener(this);
		weibaoLayout.setOnClickListener(this);
		
		openTimeText = (TextView) findViewById(R.id.open_time_id);
		phoneText = (TextView) findViewById(R.id.contact_phone_text_id);
		addressText = (TextView) findViewById(R.id.contact_address_text_id);
		floorText = (TextView) findViewById(R.id.market_floor_text_id);
		consumptionText = (TextView) findViewById(R.id.market_mall_consumption_id);
		fitPeopleText = (TextView) findViewById(R.id.market_mall_fit_people_id);
		guanwangText = (TextView) findViewById(R.id.market_guanwang_id);
		weiboText = (TextView) findViewById(R.id.market_weibo_id);
		parkFeeText = (TextView) findViewById(R.id.park_fee_text_id);
		introText = (TextView) findViewById(R.id.mall_intro_text_id);
		logoImage = (ImageView) findViewById(R.id.logo_id);

		subwayText = (TextView) findViewById(R.id.traffic_subway_down_id);
		busText = (TextView) findViewById(R.id.traffic_bus_down_id);

		// These four are set even when null. TextView.setText treats null as empty text.
		phoneText.setText(phone);
		addressText.setText(address);
		if (subway != null) {
			subwayText.setText(subway);
		} 
		if (bus != null) {
			busText.setText(bus);
		}
		
		parkFeeText.setText(park);
		introText.setText(intro);
		
		if (floor != null) {
			// The floor value is passed as the format argument of the market_floor_tip string
			// resource.
			floorText.setText(getResources().getString(R.string.market_floor_tip, floor));
		}
		if (consumption != null) {
			consumptionText.setText(consumption);
		}
		
		if (suitFor != null) {
			fitPeopleText.setText(suitFor);
		}
		if (website != null) {
			guanwangText.setText(website);
		}
		if (weibo != null) {
			weiboText.setText(weibo);
		}
		// A null or empty opening time becomes the no-data tip, so this row never shows blank.
		if (openTime == null || (openTime != null && openTime.equals(""))) {
			openTime = getResources().getString(R.string.market_no_data_tip);
		}
		openTimeText.setText(openTime);
		
		// The fallback logo is the generic no-data drawable, replaced when cid matches one of six
		// category codes. For example, cid "10004" selects brand_no_data_10004, while "10002"
		// keeps brand_no_data.
		int imgId = R.drawable.brand_no_data;
		if (cid != null && cid.length() > 0) {
			// cid must be a plain decimal integer here. Integer.valueOf throws
			// NumberFormatException for anything else, for example "10001 " with a trailing space.
			Integer categoryId = Integer.valueOf(cid);
			switch (categoryId) {
			case 10001:
				imgId = R.drawable.brand_no_data_10001;
				break;
			case 10003:
				imgId = R.drawable.brand_no_data_10003;
				break;
			case 10004:
				imgId = R.drawable.brand_no_data_10004;
				break;
			case 10005:
				imgId = R.drawable.brand_no_data_10005;
				break;
			case 10007:
				imgId = R.drawable.brand_no_data_10007;
				break;
			case 10008:
				imgId = R.drawable.brand_no_data_10008;
				break;
			default:
				break;
			}
		}
		
		// With a resource id, the logo URL is built for the full screen width, stored on the view
		// as the R.id.logoUri tag, and handed to ImageUtil together with the fallback drawable.
		// Without one, the fallback becomes the background directly.
		if (resid != null) {
			int width = getScreenWidth();
			String tUrl = ImageUrlUtil.getImageUrl(resid, width, this);
			logoImage.setTag(R.id.logoUri, tUrl);
			ImageUtil.showImage(logoImage, tUrl, imgId, false, getApplicationContext());
		} else {
			logoImage.setBackgroundResource(imgId);
		}
	}
	
	/**
	 * Shows a CustomDialog pinned to the bottom of the window with the given tip. Its button gets
	 * a DialogButtonClickListener that holds this activity and the dialog.
	 */
	private void showDialog(String tip) {
		final Dialog dialog = new CustomDialog(this, R.style.MyDialogStyleBottom);
        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        
        TextView tipTextView = (TextView) dialog.findViewById(R.id.project_one_dialog_text_id);	
        tipTextView.setText(tip);
        Button btn = (Button) dialog.findViewById(R.id.project_one_button_dialog_id);
        btn.setOnClickListener(new DialogButtonClickListener(this, dialog));
	}
	
	/**
	 * Reads the default display's metrics. The width in pixels is the size requested for the logo
	 * URL.
	 */
	private int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
	}
	
	/**
	 * 拨打电话，多个号码时取第一个
	 */
	private void callPhone(String phone) {
    	// A null or empty number does nothing. For example, "12345/67890" dials tel:12345.
    	// ACTION_CALL places the call directly, which Android allows only with the CALL_PHONE
    	// permission.
    	if (null != phone && phone.length() > 0) {
    		String tPhone = phone;
    		if (phone.contains("/")) {
    			tPhone = phone.split("/")[0];
    		}
    		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tPhone));
    		this.startActivity(intent);
    	}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		final Bundle bundle = new Bundle();
		String noWebsiteTip = getResources().getString(R.string.share_weibo_no_open_toast);
		switch (v.getId()) {
		case R.id.layout_address_id:	// 地址
        	// The map opens only when both coordinates are present. Each must parse as a double,
        	// or Double.valueOf throws NumberFormatException.
        	if (lon != null && lat != null) {
        		bundle.putString("mapTitle", title);
        		bundle.putString("mapAddress", address);
        		bundle.putDouble("lon", Double.valueOf(lon));
        		bundle.putDouble("lat", Double.valueOf(lat));
        		BaiduMapActivity.start(this, bundle);
        	}
			break;
		case R.id.layout_user_phone_id:	// 电话
			// The number is trimmed before dialing. With no phone at all, a toast is shown
			// instead.
			if (phone != null) {
				callPhone(phone.trim());
			} else {
				String message = getResources().getString(R.string.market_shopping_item_phone_show_toast);
				MyUtil.showToast(getApplicationContext(), message);
			}
			break;
		case R.id.layout_sub_way_id: 	// 公共交通
			// The subway and bus rows open the same route screen and differ only in which pair of
			// keys the bundle carries.
			bundle.putString("businessCardSubwayDown", subwayDown);
			bundle.putString("businessCardSubway", subway);
			MarketPathActivity.start(this, bundle);
			break;
		case R.id.layout_sub_bus_id:
			bundle.putString("businessCardBusDown", busDown);
			bundle.putString("businessCardBus", bus);
			MarketPathActivity.start(this, bundle);
			break;
		case R.id.layout_fee_id: 	// 收费情况
			bundle.putString("businessCardPark", park);
			MarketParkActivity.start(this, bundle);
			break;
		case R.id.layout_mall_intro_id: // 简介
			bundle.putString("businessCardResid", resid);
			bundle.putString("businessCardIntro", intro);
			bundle.putString("cid", cid);
			MarketIntroActivity.start(this, bundle);
			break;
		case R.id.layout_guanwang_id: 	// 官网
			// A website or weibo value that is null or only whitespace counts as missing, and the
			// bottom dialog shows the shared no-website tip.
			if (website != null && website.trim().length() > 0) {
				bundle.putString("destUrl", website);
				WebViewActivity.start(this, bundle);
			} else {
				showDialog(noWebsiteTip);
			}
			break;
		case R.id.layout_weibao_id: 	// 微博
			if (weibo != null && weibo.trim().length() > 0) {
				bundle.putString("destUrl", weibo);
				WebViewActivity.start(this, bundle);
			} else {
				showDialog(noWebsiteTip);
			}
			break;
		default:
			break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The title is replaced only when the caller supplied one.
		initViews();
		
		if (title != null) {
			setTitleText(title);
		}
	}

	/**
	 * The bundle's keys must match those read in readIntentExtras. The slide animation is
	 * registered with ActivityTransition and also applied through overridePendingTransition.
	 */
	public static void start(Activity activity, Bundle bundle) {
		Intent intent = new Intent(activity, MarketBusinessCardActivity.class);
		if (null != bundle) {
			intent.putExtras(bundle);
		}
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
