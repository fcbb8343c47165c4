/*
 * Shows the details of several group-buy deals as swipeable pages, one page per id in the
 * "listTgids" extra. onCreate finds the flipper and pager, sends one CmdGetGrouponDetail per id
 * through a single CmdExecutor, then wraps pageViews in the pager adapter. Each result in
 * onCmdExecuted inflates a page, points the shared view fields at it through bindViews, fills it,
 * appends it to pageViews and notifies the adapter. onCmdFinishAll then selects the page given by
 * the "position" extra. The share icon reads the deal stored as the shown page's tag.
 */
package com.priribex.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.priribex.R;
import com.priribex.adapter.ViewPagerAdapter;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetGrouponDetail;
import com.priribex.cmd.CollectResult;
import com.priribex.tracker.ActivityConfig;
import com.priribex.tracker.ActivityDetailPresenter;
import com.priribex.util.ImageUrlUtil;
import com.priribex.util.ImageUtil;
import com.priribex.util.MyUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;

public class TouristDestinationChildDetailActivity extends MyActivity implements CmdCallback {
	
	private ViewFlipper viewFlipper;
	/**
	 * One inflated page per detail result, in arrival order. Each view's tag holds its Results,
	 * which the share click reads back. The pager adapter is built over this same list.
	 */
	List pageViews = new ArrayList();
	private ViewPagerAdapter pagerAdapter;
	private LayoutInflater inflater;
	private ViewPager viewPager;
	/**
	 * Deal ids from the "listTgids" extra; requestDetails sends one detail request for each entry.
	 */
	private ArrayList tgids;
	private ImageView logoImage;
	private TextView titleText;
	private TextView contentText;
	private TextView timeText;
	private TextView orderText;
	private TextView lightsportText;
	private TextView instructionsText; 	/**初始位置*/
	/**
	 * Set from the "position" extra. onCmdFinishAll selects page position - 1, so the value counts
	 * from 1: position 3 opens page index 2.
	 */
	private int position;
	/**
	 * Display width in pixels, set at the end of onCreate and used as the requested width of each
	 * page's main logo image.
	 */
	private int screenWidth;
	private TextView bizTitleText;
	private TextView bizAdText;
	private ImageView bizLogoImage;
	private ImageView bizMapButton;
	private TextView totalText;
	private TextView orderTotalText;
	private Button buyButton;

	/**
	 * 绑定View事件
	 * */
	private void bindViews(View v) {
		// Looks up the widgets inside the page v and registers this activity as their click
		// listener. Because the fields are shared across pages, each call points them at the
		// newest page. onCmdExecuted calls this before filling any text, so the text goes into the
		// page it just inflated.
		logoImage = (ImageView) v.findViewById(R.id.tourist_destination_info_logo_id);
		titleText = (TextView) v.findViewById(R.id.tuangou_info_title_id);
		contentText = (TextView) v.findViewById(R.id.tuangou_info_content_id);
		timeText = (TextView) v.findViewById(R.id.tourist_destination_time_text_id);
		orderText = (TextView) v.findViewById(R.id.tourist_destination_order_text_id);
		lightsportText = (TextView) v.findViewById(R.id.tv_lightsport_content_id);
		instructionsText = (TextView) v.findViewById(R.id.text_instructions_id);
		bizTitleText = (TextView) v.findViewById(R.id.tuangou_detail_biz_title_id);
		bizAdText = (TextView) v.findViewById(R.id.tuangou_detail_biz_ad_id);
		bizLogoImage = (ImageView) v.findViewById(R.id.tuangou_detail_biz_logo_icon);
		bizMapButton = (ImageView) v.findViewById(R.id.tuangou_detail_biz_map_button_id);
		totalText = (TextView) v.findViewById(R.id.text_view_total_id);
				orderTotalText = (TextView) v.findViewById(R.id.tourist_order_total_num_id);
		buyButton = (Button) v.findViewById(R.id.button_buy_now);
		
		logoImage.setOnClickListener(this);
		bizLogoImage.setOnClickListener(this);
		bizMapButton.setOnClickListener(this);
		buyButton.setOnClickListener(this);
	}
	
	/**
	 * 显示提示信息
	 */
	private void showToast(String message) {
		// Shows the message through MyUtil with the application context rather than the activity.
		MyUtil.showToast(getApplicationContext(), message);
	}
	
	/**
	 * 获取团购剩余时间
	 */
	private long getRemainingMillis(String expire) {
		// Parses expire as "yyyy-MM-dd HH:mm:ss" in the device's default time zone and subtracts
		// the current time. A null or unparseable value returns 0, and a past date returns a
		// negative number. Example: a deal ending 90 minutes from now gives 5,400,000.
		long remainingTime = 0;
		
		if (expire != null) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);        
			try {
				long expiretime = sdf.parse(expire).getTime();
				remainingTime = expiretime - System.currentTimeMillis();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		
		return remainingTime;
	}
	
	/**
	 * 请求详情数据
	 * */
	private void requestDetails() {
		// Shows the loading child, then builds one command per id, each with the single parameter
		// "id". All commands run through one CmdExecutor, and this activity receives every result.
		// A JSONException from execute is only printed.
		this.showLoading();
		List cmdList = new ArrayList();

		for (int i = 0; i < tgids.size(); i++) {
			String tgid = (String)tgids.get(i);
			
			// 注册请求
			HashMap parms = new HashMap();
			parms.put("id", tgid);
			cmdList.add(new CmdGetGrouponDetail(parms,this));
		}

		CmdExecutor cmdExe = new CmdExecutor(cmdList, this, this);
		try {
			cmdExe.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取Intent中的内容
	 * */
	@Override
	protected void readIntentExtras(){
		// With no extras, tgids stays null and onCreate sends no requests.
		Bundle extras = getIntent().getExtras();
		if(extras != null){
			tgids = extras.getStringArrayList("listTgids");
			position = extras.getInt("position");
		}
	}
	
	/**
	 * The flipper's children at indices 0, 1 and 2 are switched by showLoading, showContent and
	 * showError.
	 */
	public void showLoading() {
		viewFlipper.setDisplayedChild(0);		
	}
	
	public void showContent() {
		viewFlipper.setDisplayedChild(1);		
	}
	
	public void showError() {
		viewFlipper.setDisplayedChild(2);		
	}

	/**
	 * onCreate checks for this ActivityDetailPresenter before setting the collect and share icons.
	 */
	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityDetailPresenter();
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.tourist_destination_child_detail_layout);
	}

	/**
	 * The parent's onClick runs first, then this method handles the two title-bar icons by id.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		switch(v.getId()) {
		// Shares the deal on the page that shows, once that page has loaded.
		case R.id.view_icon_right:
			// Pages arrive asynchronously, so the current index may not have a page yet. In that
			// case the share fields keep whatever values they last held.
			if (viewPager.getCurrentItem() < pageViews.size()) {
				CmdGetGrouponDetail.Results shown = (CmdGetGrouponDetail.Results) ((View) pageViews.get(viewPager.getCurrentItem())).getTag();
				shareTitle = shown.getName();
				shareDesc = shown.getDesc();
				shareLogoResid = shown.getResId();
			}
			// shareType and shareUrl go into the bundle as they stand, since this class never
			// assigns them.
			Bundle bundle = new Bundle();
			bundle.putString("shareTitle",shareTitle);
        	bundle.putString("shareDesc", shareDesc);
        	bundle.putString("shareType", shareType);
        	bundle.putString("shareUrl", shareUrl );
        	bundle.putString("shareLogoResid", shareLogoResid);
			ShareActivity.start(this, bundle);
			break;
		// The collect icon here only shows a toast.
		case R.id.view_icon_left:
			this.showToast(this.getResources().getString(R.string.add_fav_toast_bundle_text));
			break;
		}
		
	}

	/**
	 * Any command failure switches the flipper to its error child, even when some pages have
	 * already loaded.
	 */
	@Override
	public void onCmdException(Exception error) {
		showError();
	}

	/**
	 * Share fields, filled from the tag of the page shown when the share icon is tapped.
	 */
	String shareTitle,shareDesc,shareType,shareUrl ,shareLogoResid;
	/**
	 * Handles one result at a time. The first detail result switches the flipper from loading to
	 * content, and each detail result adds one page.
	 */
	@Override
	public void onCmdExecuted(Object result) {
		if (result != null) {
			if (result instanceof CmdGetGrouponDetail.Results) {
				CmdGetGrouponDetail.Results results = (CmdGetGrouponDetail.Results) result;
				View v = inflater.inflate(R.layout.tourist_destination_detail_layout, null);
				
				bindViews(v);
				v.setTag(results);
				showContent();

				String name = results.getName();
				String desc = results.getDesc();
				String resId = results.getResId();
				String expire = results.getExpire();
				String joinNum = results.getJoinNum();
				String feature = results.getFeature();
				String instruction = results.getInstruction();
				String oldPrice = results.getOldPrice();
				String price = results.getPrice();
				String bizName = results.getBizName();
				String bizAd = results.getBizAd();
				String resIdAlt = results.getResIdAlt();

				titleText.setText(name);
				contentText.setText(desc);
				
				long remainingTime = getRemainingMillis(expire);
				String textContent = "";
				// 259,200,000 ms is three days and 86,400,000 ms is one day. With 2.5 days left
				// (216,000,000 ms), the middle branch shows day = 2.
				if(remainingTime > 259200000){
					textContent = getResources().getString(R.string.tuangou_remind_3_day_more);
				}
				else if(remainingTime > 86400000) {
					long day = remainingTime / 86400000;
					textContent = String.format(getString(R.string.tuangou_remind_day), day);
				} else {
					// h is the whole hours left and m the minutes within the hour. For 5,400,000
					// ms this gives h = 1, m = 30. A result of 0, from a missing or unparseable
					// expire, gives 0 and 0.
					int h = (int) (remainingTime / 3600000);
					int m = (int) ((remainingTime / (60 * 1000)) % 60);
					textContent = String.format(getString(R.string.tuangou_remind_time), h, m);
				}				
				timeText.setText(textContent);
				
				String orderString = joinNum + getResources().getString(R.string.tuangou_has_ordered);
				orderText.setText(orderString);
				
				lightsportText.setText(feature);
				instructionsText.setText(instruction);
				
				bizTitleText.setText(bizName);
				bizAdText.setText(bizAd);
				// The price is placed into the tuangou_price_unit format string.
				totalText.setText(getResources().getString(R.string.tuangou_price_unit, price));
				orderTotalText.setText(oldPrice);
				// setFlags replaces the paint's flags, so the old price is drawn with
				// strike-through.
				orderTotalText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				
				// The logo URL is sized to the screen width and also kept as a keyed tag on the
				// view.
				if (null != resId ) {
					String logoUrl = ImageUrlUtil.buildImageUrl(resId, screenWidth, this);
					logoImage.setTag(R.id.weibo_info_head_view, logoUrl);
					ImageUtil.showImage(logoImage, logoUrl, R.drawable.tourist_destination_info_loading, true, getApplicationContext());
				}
				
				if (null != resIdAlt) {
					// The business logo is sized to the list-row image dimension passed through
					// MyUtil.dip2px.
					int defaultListWidth = MyUtil.dip2px(getApplicationContext(),getResources().getDimension(R.dimen.listview_row_image_width));
					String altUrl = ImageUrlUtil.buildImageUrl(resIdAlt, defaultListWidth, this);
					bizLogoImage.setTag(R.id.weibo_info_head_view, altUrl);
					ImageUtil.showImage(bizLogoImage, altUrl, R.drawable.loading_image_default, true, getApplicationContext());
				}
				
				// The page is added after the pager adapter is created, so the adapter is notified
				// of each new page.
				pageViews.add(v);	
				pagerAdapter.notifyDataSetChanged();
			} else if (result instanceof CollectResult) {
				// Status "1" shows the success string, "0" shows the server's own message, and any
				// other value, including null, shows the failure string.
				CollectResult results = (CollectResult) result;
				String status = results.getStatus();
				
				String message;
				if ("1".equals(status)) {
					message = getResources().getString(R.string.add_fav_toast_success_text);
				} else if ("0".equals(status)) {
					message = results.getMessage();
				} else {
					message = getResources().getString(R.string.add_fav_toast_failed_text);
				}
				this.showToast(message);
			}
		} else {
			// A null result switches to the error child.
			showError();
		}
	}

	/**
	 * Runs when the executor reports that all commands are done, then selects page position - 1.
	 * For example, position 1 opens the first page.
	 */
	@Override
	public void onCmdFinishAll(List result) {
		/**初始位置*/
		viewPager.setCurrentItem(position - 1);
	}

	/**
	 * The flipper must be found before requestDetails, because requestDetails calls showLoading
	 * first.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (titleBar instanceof ActivityDetailPresenter) {
			((ActivityDetailPresenter)titleBar).setLeftIcon(R.drawable.collect_pin);
			((ActivityDetailPresenter)titleBar).setRightIcon(R.drawable.share_pin);
			this.setTitleText(getResources().getString(R.string.tuangou_detail_title_text));
		}

		viewFlipper = (ViewFlipper) this.findViewById(R.id.vf_listView_tourist_destination_detail);
		
		inflater = LayoutInflater.from(this);
		viewPager = (ViewPager) this.findViewById(R.id.vPager);
		// The page-change listener's three methods are all empty.
		viewPager.setOnPageChangeListener(new OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int index) {
			}
			
			@Override
			public void onPageScrolled(int pagePosition, float positionOffset, int positionOffsetPixels) {
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		
		// Requests are sent only when at least one id arrived.
		if (tgids != null && tgids.size() > 0) {
			requestDetails();
		}
		// The adapter shares pageViews, so pages added later appear after each
		// notifyDataSetChanged.
		pagerAdapter = new ViewPagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		
		/**获取掉屏幕的宽度为了重新设置网络图片的宽*/
		DisplayMetrics displayMetrics = new android.util.DisplayMetrics();
		// Measures the display so later logo URLs can request a full-width image.
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);	
		screenWidth = displayMetrics.widthPixels;
		
	}

}
