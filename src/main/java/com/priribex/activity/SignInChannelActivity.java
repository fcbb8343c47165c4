/*
 * Acts as the sign-in channel's entry screen: an ActivityGroup with an ad carousel, a
 * current-address label and three tabs for topics, nearby stores and live sign-ins. onCreate binds
 * the views, reads the stored coordinates and address, requests the ad positions, builds the tabs,
 * and registers with CityChangedSubject and Dispatcher, and onDestroy removes both. An ad reply is
 * saved and then read back filtered by the current city; it then sets up the gallery adapter and
 * one indicator dot per ad. With more than one ad it starts a single auto-scroll thread that works
 * through handler. Static accessors give helper listeners, runnables and the handler access to
 * private state.
 */
package com.priribex.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.cmd.CmdGetSigninAdPositions;
import com.priribex.widget.CityChangedObserver;
import com.priribex.widget.CityChangedSubject;
import com.priribex.widget.FlashGallery;
import com.unionpay.upomp.parcel.MainActivityTab;
import com.unionpay.upomp.parcel.SignInChannelHandler;
import com.unionpay.upomp.parcel.SetTextRunnable;
import com.unionpay.upomp.parcel.GeoLocationFailRunnable;
import com.unionpay.upomp.parcel.SignInChannelGalleryListener;
import com.unionpay.upomp.parcel.SignInChannelItemClickListener;
import com.unionpay.upomp.parcel.SignInChannelPollRunnable;
import com.unionpay.upomp.parcel.ImageListAdapter;
import com.unionpay.upomp.parcel.ResultListener;
import com.unionpay.upomp.parcel.CommandRequest;
import com.unionpay.upomp.parcel.AdInfoDao;
import com.unionpay.upomp.parcel.AdInfo;
import com.unionpay.upomp.parcel.AdPositionCache;
import com.unionpay.upomp.parcel.AddressCallback;
import com.unionpay.upomp.parcel.Dispatcher;
import com.unionpay.upomp.parcel.PageHistory;
import com.unionpay.upomp.parcel.UrlUtils;
import com.unionpay.upomp.parcel.LoginInfo;
import com.unionpay.upomp.parcel.SharedPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 签到频道入口.
 */
public class SignInChannelActivity extends ActivityGroup implements
		View.OnClickListener, CityChangedObserver, ResultListener, AddressCallback {

	private TextView locationText;

	/**
	 * 当前轮播广告列表
	 */
	private List adInfos;
	private FlashGallery gallery;
	private LinearLayout pointsLayout;
	/**
	 * Holds one dot per ad, indexed like the gallery positions; it is rebuilt on each ad reply and
	 * stays null until the first reply.
	 */
	private ImageView[] pointViews;
	private ImageListAdapter galleryAdapter;

	/**
	 * 标识当前位置服务是否已被用户禁用。
	 */
	private boolean locationDisabled;

	/**
	 * 标识是否已开始自动轮播gallery
	 */
	private boolean autoScrollStarted;

	private TabHost tabHost;

	/**
	 * True from onCreate until onDestroy; isActive exposes it to helpers.
	 */
	private boolean active;
	
	/**
	 * Both coordinates are read once in onCreate from "lon" and "lat", default 0.0, and are
	 * exposed through the getters at the end.
	 */
	private float longitude;
	private float latitude;

	private MainActivityTab mainController;

	/**
	 * Public and bound to this activity, so the auto-scroll thread and other helpers can post UI
	 * work through it.
	 */
	public Handler handler = new SignInChannelHandler(this);

	// 供外部辅助类访问内部状态的方法。
	public static FlashGallery getGallery(SignInChannelActivity activity) {
		return activity.gallery;
	}

	public static void selectPoint(SignInChannelActivity activity, int position) {
		activity.selectPoint(position);
	}

	public static boolean setLocationDisabled(SignInChannelActivity activity,
			boolean disabled) {
		// Returns the value it was given, so a caller can use the assignment inline.
		activity.locationDisabled = disabled;
		return disabled;
	}

	public static TextView getLocationText(SignInChannelActivity activity) {
		return activity.locationText;
	}

	public static ImageListAdapter getGalleryAdapter(SignInChannelActivity activity) {
		return activity.galleryAdapter;
	}

	public static boolean isActive(SignInChannelActivity activity) {
		return activity.active;
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onSuccess(Object result) {
		if (result != null && result instanceof CmdGetSigninAdPositions.Results) {
			List items = ((CmdGetSigninAdPositions.Results) result).getItems();
			// The ad items are stored through AdPositionCache.saveSigninAds and then read back through loadAdInfos, which
			// filters them by the current city.
			AdPositionCache.saveSigninAds(items, getApplicationContext());
			adInfos = loadAdInfos();

			// Zero ads hide both the gallery and the dots; any positive count shows them and
			// rebuilds the adapter.
			int count = adInfos.size();
			if (count > 0) {
				gallery.setVisibility(View.VISIBLE);
				pointsLayout.setVisibility(View.VISIBLE);
				pointViews = createPoints(count, pointsLayout);

				galleryAdapter = new ImageListAdapter(adInfos,
						getApplicationContext(), true);
				gallery.setAdapter(galleryAdapter);

				// The flag keeps this to a single scroll thread across replies and city changes; a
				// single ad never starts one.
				if (!autoScrollStarted && count > 1) {
					autoScrollStarted = true;

					startAutoScroll();
				}
			} else {
				gallery.setVisibility(View.GONE);
				pointsLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onError(String message) {
	}

	@Override
	public void onAddressResolved(String address, String city) {
		// Address callbacks may come off the UI thread, so the label update is posted with
		// runOnUiThread; the city argument is not used here.
		runOnUiThread(new SetTextRunnable(this, address));
	}

	@Override
	public void onAddressCleared() {
		runOnUiThread(new GeoLocationFailRunnable(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_current_position:
			// A tap opens the system location settings only when location was judged disabled;
			// otherwise it does nothing.
			if (locationDisabled) {
				startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to come before setContentView, because Android rejects window
		// features once content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.sign_in_channel);

		// 当前位置地址。
		locationText = (TextView) findViewById(R.id.tv_current_position);
		// 广告浮动条。
		gallery = (FlashGallery) findViewById(R.id.gallery);
		// 广告浮动条下面的定位图片
		pointsLayout = (LinearLayout) findViewById(R.id.layout_gallery_points);
		// sub activity holder.
		tabHost = (TabHost) findViewById(R.id.tabHost);

		active = true;
		
		longitude = SharedPrefs.getValue(getApplicationContext(), "lon", 0.0F);
		latitude = SharedPrefs.getValue(getApplicationContext(), "lat", 0.0F);

		locationText.setOnClickListener(this);

		gallery.setLastTouchTime(System.currentTimeMillis());
		gallery
				.setOnItemSelectedListener(new SignInChannelGalleryListener(
						this));
		gallery.setOnItemClickedListener(new SignInChannelItemClickListener(
				this));

		loadAdPositions();

		setupTabs();

		// Both registrations are undone in onDestroy; if they were not, the singletons would keep
		// calling a destroyed activity.
		CityChangedSubject.getInstance().addObserver(this);

		Dispatcher.getInstance().addListener(this);

		// 通过SharedPreferences获取经纬度，若获取失败则认为用户禁用了位置服务。
		float longitude = SharedPrefs.getValue(getApplicationContext(),
				"lon", 0.0F);
		float latitude = SharedPrefs.getValue(getApplicationContext(),
				"lat", 0.0F);
		// Either stored coordinate being exactly 0, as with the 0.0 default when no value was
		// saved, marks location as disabled.
		if (longitude == 0 || latitude == 0) {
			locationDisabled = true;
		}
		// 获取当前地址
		String address = SharedPrefs.getValue(getApplicationContext(),
				"locationInfo",
				getString(R.string.geo_locating));
		locationText.setText(address);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		CityChangedSubject.getInstance().removeObserver(this);
		Dispatcher.getInstance().removeListener(this);

		active = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MainActivity.currentTabTag = null;
		
		if (mainController == null) {
			// Fetched once and reused; the parent must be a MainActivity or this cast throws
			// ClassCastException.
			mainController = ((MainActivity) getParent()).getNavigationBar();
		}

		mainController.hideLeft();
		mainController.showRight();
		final String signInChannelName = getString(R.string.tab_class_signin);
		mainController.setTitle(signInChannelName);

		// Page history is reset to this channel's name on every resume.
		PageHistory.clearHistory(getApplicationContext());
		PageHistory.addPage(getApplicationContext(), signInChannelName);
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Activity.onTouchEvent only gets touches that no view consumed, and all of them go to the
		// gallery.
		return gallery.handleTouch(event);
	}

	private void setupTabs() {
		// Tabs whose content is an Intent need the group's LocalActivityManager passed to setup.
		tabHost.setup(this.getLocalActivityManager());

		tabHost.addTab(createTab(tabHost, R.string.tab_activity,
				R.drawable.tab_left_bg_selector, TopicActivity.class.getName(),
				TopicActivity.class, null));
		tabHost.addTab(createTab(tabHost, R.string.tab_around_store,
				R.drawable.tab_middle_bg_selector, AroundPlaceActivity.class
						.getName(), AroundPlaceActivity.class, null));
		tabHost.addTab(createTab(tabHost, R.string.tab_sign_in_live,
				R.drawable.tab_right_bg_selector,
				SignInLiveActivity.class.getName(), SignInLiveActivity.class,
				null));
	}

	private TabHost.TabSpec createTab(TabHost tabHost, int labelId, int bgId,
			String tag, Class viewClass, Bundle data) {
		// Each tab's tag is the activity's class name, and its indicator is a newly inflated
		// TextView with that tab's background selector.
		Intent intent = new Intent(getApplicationContext(), viewClass);
		if (null != data)
			intent.putExtras(data);
		TextView itemView = (TextView) this.getLayoutInflater().inflate(
				R.layout.tab_indicator_signin, tabHost.getTabWidget(), false);
		itemView.setBackgroundResource(bgId);
		itemView.setText(labelId);
		TabHost.TabSpec spec = tabHost.newTabSpec(tag);
		spec.setIndicator(itemView);
		spec.setContent(intent);
		return spec;
	}

	private List loadAdInfos() {
		List galleryItems = new ArrayList();

		String currentCityId = SharedPrefs.getValue(getApplicationContext(),
				"cityId", null);
		AdInfoDao dao = new AdInfoDao(this);
		// Only ads stored for the current cityId under type "signin" are returned.
		List all = dao.queryAdInfos(currentCityId,
				"signin");
		// dao.close() is called once the query is done, before the list is built.
		dao.close();

		int width = getResources().getDisplayMetrics().widthPixels;
		// The image width is the screen width minus 30dp rounded to pixels; for example 480px at
		// density 1.5 gives 30*1.5+0.5=45.5, so 45, and a width of 435.
		int deltaWidth = (int) (30 * getResources().getDisplayMetrics().density + 0.5f);
		width -= deltaWidth;

		int count = all.size();
		for (int i = 0; i < count; i++) {
			AdInfo adInfo = (AdInfo) all.get(i);
			String imageUrl = UrlUtils.buildImage3Url(adInfo.getPicName(), width,
					getApplicationContext());
			String targetUrl = adInfo.getTargetUrl();
			// LoginInfo is used as a plain pair here: its name holds the image URL and its token
			// holds the ad's target URL.
			LoginInfo galleryItem = new LoginInfo();
			galleryItem.setName(imageUrl);
			galleryItem.setToken(targetUrl);
			galleryItems.add(galleryItem);
		}
		return galleryItems;
	}

	/**
	 * 创建轮播图下方的定位点。
	 * 
	 * @param count
	 * @param pointsLayout
	 * @return
	 */
	private ImageView[] createPoints(int count, LinearLayout pointsLayout) {
		ImageView[] pointViews = new ImageView[count];

		// Old dots are removed so that a later reply does not add a second set.
		if (pointsLayout != null && pointsLayout.getChildCount() > 0) {
			pointsLayout.removeAllViews();
		}
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// 8dp of horizontal padding per dot, for example 12px at density 1.5.
		int padding = (int) (8 * dm.density + 0.5f);

		for (int i = 0; i < count; i++) {
			ImageView item = new ImageView(getApplicationContext());
			item
					.setImageResource(R.drawable.gallery_point_selector);
			item
					.setPadding(padding, 0, padding, 0);
			item.setId(i);
			pointsLayout.addView(item);
			pointViews[i] = item;
		}
		// 设置第一个为当前项。
		if (count > 0) {
			pointViews[0].setSelected(true);
		}
		return pointViews;
	}

	/**
	 * 设置相应的选中项。
	 * 
	 * @param position
	 */
	private void selectPoint(int position) {
		// Before the first ad reply pointViews is null and this does nothing; a position outside
		// 0..length-1 leaves every dot unselected.
		if (pointViews != null) {
			int count = pointViews.length;
			for (int i = 0; i < count; i++) {
				if (i == position) {
					pointViews[i].setSelected(true);
				} else {
					pointViews[i]
							.setSelected(false);
				}
			}
		}
	}

	private void startAutoScroll() {
		// Auto-scroll runs on its own plain Thread. The SignInChannelPollRunnable class must send its UI changes through
		// handler.
		new Thread(new SignInChannelPollRunnable(this)).start();
	}

	private void loadAdPositions() {
		HashMap params = new HashMap();
		params.put("os", "Android");
		List cmds = new ArrayList();
		cmds.add(new CmdGetSigninAdPositions(params, this));

		// This constructor takes no progress text or error title, unlike the other requests in
		// these activities.
		CommandRequest request = new CommandRequest(cmds, this, this);
		try {
			request.send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCityChanged() {
		loadAdPositions();

		// The old adapter is invalidated and dropped; onSuccess builds a new one when the new
		// city's ads arrive, so getGalleryAdapter may return null in the meantime.
		if (null != galleryAdapter) {
			galleryAdapter.notifyDataSetInvalidated();
			galleryAdapter = null;
		}
	}
	
	public float getLongitude() {
		return longitude;
	}

	public float getLatitude() {
		return latitude;
	}
}
