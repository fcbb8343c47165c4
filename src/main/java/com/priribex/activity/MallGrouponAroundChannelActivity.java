/*
 * Lists group-buy deals near the location stored in preferences, sorted by distance, sales or
 * price, using paging helpers such as resetPage and setTotalCount inherited from MyListActivity.
 * onCreate gives each of the three sort buttons a third of the screen width, converts the stored
 * coordinates once and issues a first request sorted by distance. Each tab click resets paging and
 * the list, records the new sort key and reloads. Every request goes through CmdExecutor with this
 * activity as callback. onCmdExecuted records the total count and turns each item into a display
 * map in grouponItems, while onCmdException writes an error onto the loading child. Flipper child
 * 0 is loading, 1 is content and 2 is empty.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.adapter.AttentionAdapter;
import com.priribex.adapter.GrouponAdapter;
import com.priribex.animation.ActivityTransition;
import com.priribex.exception.NetworkException;
import com.priribex.exception.NoNetworkException;
import com.priribex.exception.ServiceException;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetGrouponsAround;
import com.priribex.util.ActivityRegistry;
import com.priribex.util.CoordinateConverter;
import com.priribex.util.ReloadListener;
import com.priribex.util.ToastUtil;
import com.priribex.vo.PreferenceUtil;
import com.priribex.widget.MyListView;
import com.priribex.widget.TuangouListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;

/**
 * 团购-周边模块.
 */
public class MallGrouponAroundChannelActivity extends MyListActivity implements
		View.OnClickListener, CmdCallback, ReloadListener {

	/**
	 * These are the values sent as the order parameter; after onCreate, sortKey always holds one
	 * of these three.
	 */
	private static String SORT_PRICE = "price";
	private static String SORT_SALE = "sale";
	private static String SORT_DISTANCE = "distance";
	private Button salesButton;
	private Button priceButton;
	private Button rangeButton;
	private ImageView salesArrow;
	private ImageView priceArrow;
	private ImageView rangeArrow;
	private TextView loadingText;
	/**
	 * Display maps for every page loaded so far; they are cleared only when the list view reports
	 * a refresh, and the whole list is handed to the view after each page.
	 */
	private ArrayList grouponItems;
	/**
	 * Converted coordinates as strings, set once in onCreate and reused by every later request.
	 */
	private String longitude;
	private String latitude;
	private String sortKey;

	private int getScreenWidth() {
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}

	/**
	 * Builds a one-command request from the current coordinates and sortKey, and the response
	 * returns through onCmdExecuted or onCmdException. A JSONException while starting is only
	 * printed, so no callback reports it.
	 */
	private void requestGroupons() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("lat", latitude);
		params.put("lon", longitude);
		params.put("order", sortKey);
		List commandList = new ArrayList();

		CmdGetGrouponsAround cmdGetGrouponsAround = new CmdGetGrouponsAround(
				params, this);
		commandList.add(cmdGetGrouponsAround);
		CmdExecutor commandExecutor = new CmdExecutor(commandList, this, this);
		try {
			commandExecutor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Marks loading through the base class, then requests the next page with the current sort key.
	 */
	final void reload() {
		startLoading();
		requestGroupons();
	}

	/**
	 * Returns the milliseconds from now until endDate, parsed as yyyy-MM-dd HH:mm:ss; a null or
	 * unparsable date yields 0, and a date already past yields a negative value.
	 */
	private long getRemainingMillis(String endDate) {
		long millis = 0;
		if (endDate != null) {
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss", Locale.CHINA);
			Date endDateObj;
			try {
				endDateObj = formatter.parse(endDate);
				millis = endDateObj.getTime() - System.currentTimeMillis();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		return millis;
	}

	/**
	 * Opens this screen from another activity, copying any extras and setting the slide-in
	 * transition before startActivity.
	 */
	public static void start(Activity mallChannelEntryActivity, Bundle bundle) {
		Intent intent = new Intent(mallChannelEntryActivity,
				MallGrouponAroundChannelActivity.class);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		mallChannelEntryActivity.startActivity(intent);
	}

	/**
	 * Each tab handler clears paging and rows first so the new order starts from the first page,
	 * and it sets sortKey before reload because requestGroupons reads it.
	 */
	private void onRangeClicked() {
		resetPage();
		resetList();
		this.selectRangeTab();
		this.sortKey = SORT_DISTANCE;
		reload();
	}

	private void onSalesClicked() {
		resetPage();
		resetList();
		this.selectSalesTab();
		this.sortKey = SORT_SALE;
		reload();
	}

	private void onPriceClicked() {
		resetPage();
		resetList();
		this.selectPriceTab();
		this.sortKey = SORT_PRICE;
		reload();
	}

	/**
	 * The selected tab's button becomes unclickable, so tapping the active sort does not send the
	 * same request again; the other two become clickable again, and only the selected arrow stays
	 * visible.
	 */
	private void selectPriceTab() {
		priceButton.setSelected(true);
		priceButton.setClickable(false);

		rangeButton.setSelected(false);
		rangeButton.setClickable(true);

		salesButton.setSelected(false);
		salesButton.setClickable(true);

		salesArrow.setVisibility(View.GONE);
		priceArrow.setVisibility(View.VISIBLE);
		rangeArrow.setVisibility(View.GONE);
	}

	private void selectSalesTab() {
		// sales
		salesButton.setSelected(true);
		salesButton.setClickable(false);

		rangeButton.setSelected(false);
		rangeButton.setClickable(true);

		priceButton.setSelected(false);
		priceButton.setClickable(true);

		salesArrow.setVisibility(View.VISIBLE);
		priceArrow.setVisibility(View.GONE);
		rangeArrow.setVisibility(View.GONE);

	}

	private void selectRangeTab() {
		// range
		rangeButton.setSelected(true);
		rangeButton.setClickable(false);

		salesButton.setSelected(false);
		salesButton.setClickable(true);

		priceButton.setSelected(false);
		priceButton.setClickable(true);

		salesArrow.setVisibility(View.GONE);
		priceArrow.setVisibility(View.GONE);
		rangeArrow.setVisibility(View.VISIBLE);

	}

	/**
	 * Nothing is needed after completion, since each result is handled in onCmdExecuted as it
	 * arrives.
	 */
	@Override
	public void onCmdFinishAll(List cmds) {

	}
	
	
	@Override
	public void onCmdException(Exception e) {
		// Errors appear on the loading child by replacing its text, and only a network error makes
		// it tappable for retry through GrouponRetryListener. Any other exception type leaves the
		// text as it was.
		showLoading();
		if (e instanceof NetworkException) {
			loadingText.setText(getResources().getString(R.string.net_work_error));
			loadingText.setClickable(true);
			loadingText.setOnClickListener(new GrouponRetryListener(this));
		} else if (e instanceof NoNetworkException) {
			loadingText.setText(getResources().getString(
					R.string.no_net_work_error));
		} else if (e instanceof ServiceException) {
			loadingText.setText(getResources().getString(
					R.string.service_error));
		}
	}

	@Override
	public void onCmdExecuted(Object resp) {
		if (resp != null) {
			if (resp instanceof CmdGetGrouponsAround.Results) {
				CmdGetGrouponsAround.Results aroundGrouponResults = (CmdGetGrouponsAround.Results) resp;
				String totalNum = aroundGrouponResults.getTotalNum();
				// totalNum is optional; when present, it must be a decimal integer or parseInt
				// throws NumberFormatException. The stored total drives the paging check in
				// showGroupons.
				if(totalNum !=null){
					setTotalCount(Integer.parseInt(totalNum));
				}
				List items = aroundGrouponResults.getItems();
				this.showGroupons(items);
			}
		}
		
	}
	
	/**
	 * Turns a page of items into display maps and pushes the whole list to the view, dropping the
	 * old rows first when the view is refreshing. Items are appended only while the view holds
	 * fewer rows than the total, so a page that arrives after the total is reached is ignored. At
	 * the end, content or empty is shown depending on the adapter.
	 */
	protected void showGroupons(List items) {
		MyListView listView = getMyListView();
		if (listView.isRefreshing()) {
			grouponItems.clear();
			listView.resetRefreshState();
		}
		int pageSize = items.size();
		if (listView.getItemCount() < getTotalCount()) {
			for (int i = 0; i < pageSize; i++) {
				CmdGetGrouponsAround.Items item = (CmdGetGrouponsAround.Items) items
						.get(i);
				Map data = new WeakHashMap();
				String tgId = item.getTgId();
				String tgName = item.getTgName();
				String resid = item.getResId();

				// Price, original price and discount are formatted through string resources; the
				// join count goes through ToastUtil.formatCount and then gets a suffix.
				String price = String.format(getString(R.string.tuangou_price_unit),
						item.getPrice());
				String oldPrice = String.format(getString(R.string.tuangou_old_price),
						item.getOldPrice());
				String disconut = String.format(getString(R.string.tuangou_discount),
						item.getDiscount());				
				String tuanNum = ToastUtil.formatCount(item
						.getJoinNum()) + getString(R.string.tuangou_has_ordered);

				String desc = item.getDesc();
				long remainder = getRemainingMillis(item.getEndDate());
				String endDate;
				
				// Remaining time falls into bands: 4 or more whole days gives a fixed text, 2 or 3
				// days shows the day count, and anything less shows hours and minutes. For
				// example, 36 hours is 1 whole day, so it shows 36 hours 0 minutes, and 30,600,000
				// ms shows 8 and 30.
				long days = remainder / (3600000 * 24);
				if (days > 3) {
					endDate = getString(R.string.tuangou_remind_3_day_more);
				} else if (days > 1) {
					endDate = String.format(getString(R.string.tuangou_remind_day), days);
				} else {
					int hour = (int) (remainder / 3600000);
					int minutes = (int) (remainder / 1000 / 60 % 60);
					endDate = String.format(getString(R.string.tuangou_remind_time), hour, minutes);
				} 

				data.put("tgId", tgId);
				data.put("tgName", tgName);
				data.put("old_price", oldPrice);
				data.put("price", price);
				data.put("discount", disconut);
				data.put("join_num", tuanNum);
				data.put("endDate", endDate);
				data.put("resid", resid);
				data.put("desc", desc);
				grouponItems.add(data);
			}
			// The full list gathered so far is set each time, not just the new page.
			listView.setItems(grouponItems);
		}
		// The content-or-empty choice is made from the adapter, so a page that adds nothing still
		// shows the rows already loaded.
		if (!listView.getAdapter().isEmpty()) {
			showContent();
		} else {
			showEmpty();
		}
		updateFooter();
		finishLoading();
	}
	
	@Override
	protected void setLayout() {
		setContentView(R.layout.mall_channel_food_tuangou);
	}

	@Override
	protected String getTitleText() {
		return getResources().getString(R.string.mall_get_groupons_around_button);
	}

	@Override
	protected AttentionAdapter createAdapter() {
		return new GrouponAdapter(this);
	}

	@Override
	protected int getFlipperId() {
		return R.id.vf_listView;
	}

	@Override
	public void onReload() {
		reload();
	}

	@Override
	protected void onRefresh() {
		// Resets paging but not the list; the old rows are cleared in showGroupons once the list
		// view reports it is refreshing.
		resetPage();
		reload();
	}

	@Override
	protected MyListView createListView() {
		// The layout's list must be a TuangouListView, or this cast throws ClassCastException.
		return (TuangouListView) findViewById(R.id.lv_tuangou);
	}

	@Override
	public void onRetry() {
		resetPage();
		reload();
	}

	public void showLoading() {
		showFlipperChild(0);
	}

	public void showContent() {
		showFlipperChild(1);
	}

	public void showEmpty() {
		showFlipperChild(2);
	}
	
	@Override
	public void onClick(View view) {
		// The base handler runs first; only the three sort buttons are handled here, and any other
		// id falls through unchanged.
		super.onClick(view);
		int id = view.getId();
		switch (id) {
		case R.id.mall_food_channel_sales_id:
			this.onSalesClicked();
			break;
		case R.id.mall_food_channel_price_id:
			this.onPriceClicked();
			break;
		case R.id.mall_food_channel_range_id:
			this.onRangeClicked();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		int screenWidth = this.getScreenWidth();

		grouponItems = new ArrayList();
		// One shared layout object gives each sort button a third of the screen width and a height
		// of 80 pixels.
		RelativeLayout.LayoutParams buttonLayout = new RelativeLayout.LayoutParams(
				screenWidth / 3, 80);
		loadingText = (TextView)findViewById(R.id.tuangou_loading);

		// 销量
		salesButton = (Button) findViewById(R.id.mall_food_channel_sales_id);
		salesButton.setBackgroundResource(R.drawable.mall_movie_button_selector);
		salesButton.setLayoutParams(buttonLayout);
		salesButton.setOnClickListener(this);
		// 价格
		priceButton = (Button) findViewById(R.id.mall_food_channel_price_id);
		priceButton.setBackgroundResource(R.drawable.mall_movie_button_selector);
		priceButton.setLayoutParams(buttonLayout);
		priceButton.setOnClickListener(this);
		// 范围
		rangeButton = (Button) findViewById(R.id.mall_food_channel_range_id);
		rangeButton.setBackgroundResource(R.drawable.mall_movie_button_selector);

		priceArrow = (ImageView) findViewById(R.id.mall_food_channel_price_image);
		rangeArrow = (ImageView) findViewById(R.id.mall_food_channel_range_image);
		salesArrow = (ImageView) findViewById(R.id.mall_food_channel_sales_image);

		rangeButton.setLayoutParams(buttonLayout);
		rangeButton.setOnClickListener(this);
		// The loading text does not respond to taps until a network error enables retry.
		loadingText.setClickable(false);
		
		// Coordinates default to 0 when never stored and are read and converted only here, so
		// later sorts and pages reuse them.
		float lon = PreferenceUtil.getFloat(getApplicationContext(), "lon", 0f);
		float lat = PreferenceUtil.getFloat(getApplicationContext(), "lat", 0f);
		lon = CoordinateConverter.convertLon(lon, getApplicationContext());
		lat = CoordinateConverter.convertLat(lat, getApplicationContext());
		longitude = String.valueOf(lon);
		latitude = String.valueOf(lat);
		// Distance is the first sort; the tab is selected directly rather than through
		// onRangeClicked, so paging and the list are not reset before the first load.
		this.selectRangeTab();
		this.sortKey = SORT_DISTANCE;
		reload();
		ActivityRegistry.getInstance().register(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back on key-down finishes the activity with the zoom transition and consumes the event;
		// every other key goes to the base class.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
