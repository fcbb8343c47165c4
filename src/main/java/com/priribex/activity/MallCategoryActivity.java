/*
 * Shows a paged groupon list for the category, brand or sub-category given in the intent, with
 * three tabs that choose the sort. Every load goes through reloadData, which marks loading and
 * sends one CmdGetGroupons request built from the category fields, sort order, coordinates and
 * page. Results come back to onCmdExecuted, and showItems turns prices, discount, order count and
 * remaining time into display text in row maps. A tab switch resets the page and list and sets
 * orderBy and the coordinates before reloading, because requestGroupons reads those fields when it
 * builds the request.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.adapter.AttentionAdapter;
import com.priribex.adapter.GrouponAdapter;
import com.priribex.exception.NetworkException;
import com.priribex.exception.NoNetworkException;
import com.priribex.exception.ServiceException;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetGroupons;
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
import java.util.WeakHashMap;

import org.json.JSONException;

public class MallCategoryActivity extends MyListActivity implements
		View.OnClickListener, CmdCallback, ReloadListener {

	/**
	 * 存放团购列表信息的数据结构，其中WeakHashMap为："tgId", "tgName", "old_price", "price",
	 * "discount", "join_num","endDate", "resid", "desc"
	 */
	private ArrayList dataList;
	/**
	 * subCategoryId, brandId and categoryId come from the intent extras csid, bid and c1Id and go
	 * unchanged into every request.
	 */
	private String subCategoryId;
	private String brandId;
	/**
	 * orderBy is "sale" or "price" for those two tabs and null for the range tab, which sends
	 * latitude and longitude instead.
	 */
	private String orderBy;
	private String categoryId;
	private String adTitle;

	private Button salesButton;
	private Button priceButton;
	private Button rangeButton;
	private TextView loadingText;
	private ImageView priceArrow;
	private ImageView rangeArrow;
	private ImageView salesArrow;
	private String latitude;
	private String longitude;
	private static String salesOrder = "sale";
	private static String priceOrder = "price";

	@Override
	protected void setLayout() {
		setContentView(R.layout.mall_channel_food_tuangou);
	}

	@Override
	protected String getTitleText() {
		// The adTitle extra is used when present; otherwise the default groupon list title is
		// shown.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			adTitle = extras.getString("adTitle");
		}
		return adTitle != null ? adTitle : getString(R.string.tuangou_list);
	}

	/**
	 * 改变所有团购列表的子类菜单：销量，价格，排序 的背景色
	 */
	private void selectSalesTab() {
		// The chosen tab is marked selected and made unclickable so tapping it again starts no
		// reload. The other two tabs become clickable, and only the chosen tab's arrow is visible;
		// the price and range methods below work the same way.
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

	private void selectRangeTab() {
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

	static public void start(Activity launchActivity, final Bundle extras) {
		final Intent newIntent = new Intent(launchActivity,
				MallCategoryActivity.class);
		// Extras are copied only when given, so a null bundle starts the list with no category,
		// brand or title extra.
		if (extras != null) {
			newIntent.putExtras(extras);
		}
		launchActivity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
		launchActivity.startActivity(newIntent);
	}

	@Override
	protected void readIntentExtras() {
		final Bundle extras = getIntent().getExtras();
		if (extras != null) {
			brandId = extras.getString("bid");
			subCategoryId = extras.getString("csid");
			categoryId = extras.getString("c1Id");
		}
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
	protected void onLoadMore() {
		reloadData();
	}

	@Override
	protected void onRefresh() {
		resetPage();
		reloadData();
	}

	@Override
	protected MyListView createListView() {
		return (TuangouListView) findViewById(R.id.lv_tuangou);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int screenWidth = getScreenWidth();
		dataList = new ArrayList();
		// Each tab gets a third of the screen width and a height of 80 pixels; for example, a
		// 1080-pixel-wide screen gives 360 pixels per tab.
		RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(screenWidth / 3, 80);
		loadingText = (TextView) findViewById(R.id.tuangou_loading);
		salesButton = (Button) findViewById(R.id.mall_food_channel_sales_id);
		salesButton.setBackgroundResource(R.drawable.mall_movie_button_selector);
		salesButton.setLayoutParams(buttonLayoutParams);
		salesButton.setOnClickListener(this);
		priceButton = (Button) findViewById(R.id.mall_food_channel_price_id);
		priceButton
				.setBackgroundResource(R.drawable.mall_movie_button_selector);
		priceButton.setLayoutParams(buttonLayoutParams);
		priceButton.setOnClickListener(this);
		rangeButton = (Button) findViewById(R.id.mall_food_channel_range_id);
		rangeButton
				.setBackgroundResource(R.drawable.mall_movie_button_selector);
		priceArrow = (ImageView) findViewById(R.id.mall_food_channel_price_image);
		rangeArrow = (ImageView) findViewById(R.id.mall_food_channel_range_image);
		salesArrow = (ImageView) findViewById(R.id.mall_food_channel_sales_image);
		rangeButton.setLayoutParams(buttonLayoutParams);
		rangeButton.setOnClickListener(this);
		// The loading text becomes tappable only after a network error attaches a retry listener.
		loadingText.setClickable(false);
		// The screen opens on the sales tab with the sales order, before the first request is
		// sent.
		selectSalesTab();
		orderBy = salesOrder;
		reloadData();

		ActivityRegistry.getInstance().register(this);
	}

	private void onSalesClick() {
		// The page and list are reset before reloading so rows in the new order are not appended
		// to rows in the old order. The coordinates are cleared because only the range tab sends
		// them.
		resetPage();

		resetList();

		selectSalesTab();

		longitude = null;
		latitude = null;
		orderBy = salesOrder;

		reloadData();
	}

	private void onPriceClick() {
		resetPage();
		resetList();
		selectPriceTab();

		orderBy = priceOrder;
		longitude = null;
		latitude = null;
		reloadData();
	}

	private void onRangeClick() {
		resetPage();

		resetList();

		selectRangeTab();

		// Range sorting sends no order value. Instead, the stored location (0.0 when absent) is
		// converted and sent as lat and lon.
		orderBy = null;
		float baiduLon = PreferenceUtil.getFloat(getApplicationContext(),
				"lon", 0.0F);
		float baiduLat = PreferenceUtil.getFloat(getApplicationContext(),
				"lat", 0.0F);
		float gpsLon = CoordinateConverter.convertLon(baiduLon,
				getApplicationContext());
		float gpsLat = CoordinateConverter.convertLat(baiduLat,
				getApplicationContext());

		longitude = String.valueOf(gpsLon);
		latitude = String.valueOf(gpsLat);

		reloadData();
	}

	@Override
	public void onCmdFinishAll(List cmds) {
	}

	/**
	 * 请求团购列表失败时，处理错误信息
	 */
	@Override
	public void onCmdException(Exception e) {
		// An error switches the flipper to the loading child and writes a message into its text.
		// Only a network error turns that text into a retry button; other exception types leave
		// the text unchanged.
		showLoading();
		if (e instanceof NetworkException) {
			loadingText.setText(getResources().getString(R.string.net_work_error));
			loadingText.setClickable(true);
			loadingText.setOnClickListener(new CategoryRetryListener(this));
		} else if (e instanceof NoNetworkException) {
			loadingText.setText(getResources().getString(R.string.no_net_work_error));
		} else if (e instanceof ServiceException) {
			loadingText.setText(getResources().getString(R.string.service_error));
		}
	}

	/**
	 * 请求到团购列表后，解析返回的数据
	 */
	@Override
	public void onCmdExecuted(Object results) {
		// Other result types are ignored, and a null totalNum keeps the previous total count.
		if (results != null && results instanceof CmdGetGroupons.Results) {
			final CmdGetGroupons.Results infoResults = (CmdGetGroupons.Results) results;
			final String totalNum = infoResults.getTotalNum();
			if (totalNum != null) {
				setTotalCount(Integer.parseInt(totalNum));
			}
			final List itemList = infoResults.getItems();
			showItems(itemList);
		}
	}

	protected void showItems(final List itemList) {
		final MyListView listView = getMyListView();
		// A refresh clears both the backing list and the list view before the new page is
		// appended.
		if (listView.isRefreshing()) {
			this.dataList.clear();
			listView.clearItems();
		}
		final int size = itemList.size();
		// Rows are appended only while fewer are loaded than the total; the content or empty view
		// and the indicators update either way.
		if (listView.getLoadedCount() < getTotalCount()) {
			for (int i = 0; i < size; i++) {
				final CmdGetGroupons.Items item = (CmdGetGroupons.Items) itemList.get(i);
				final WeakHashMap map = new WeakHashMap();
				String tgID = item.getTgId();
				String tgName = item.getTgName();
				String old_price = item.getOldPrice();
				String price = item.getPrice();
				String discount = item.getDiscount();
				String join_num = item.getJoinNum();
				String endDay = item.getEndDate();
				String resid = item.getResid();
				String desc = item.getDesc();
				// Prices, discount and order count are formatted through string resources before
				// being stored, so the map holds display text rather than raw numbers.
				old_price = String.format(
						getString(R.string.tuangou_old_price), old_price);
				price = String.format(getString(R.string.tuangou_price_unit),
						price);
				discount = String.format(getString(R.string.tuangou_discount),
						discount);
				join_num = ToastUtil.formatCount(join_num)
						+ getString(R.string.tuangou_has_ordered);
				final long remainMillis = getRemainingMillis(endDay);
				// The divisor is one day in milliseconds, so hours actually holds the number of
				// whole days remaining.
				long hours = remainMillis / (1000 * 60 * 60 * 24);
				String remindTime = null;
				// More than 3 days shows a fixed message, and 2 or 3 days shows the day count. One
				// day or less, including an end time already passed, shows hours and minutes; for
				// example, 30 h 15 min remaining gives hoursPart 30 and minutesPart 15.
				if (hours > 3) {
					remindTime = getString(R.string.tuangou_remind_3_day_more);
				} else if (hours > 1) {
					remindTime = String.format(
							getString(R.string.tuangou_remind_day), hours);
				} else {
					int hoursPart = (int) (remainMillis / (1000 * 60 * 60));
					int minutesPart = (int) (remainMillis / (1000 * 60) % 60);
					remindTime = String.format(
							getString(R.string.tuangou_remind_time), hoursPart,
							minutesPart);
				}
				map.put("tgId", tgID);
				map.put("tgName", tgName);
				map.put("old_price", old_price);
				map.put("price", price);
				map.put("discount", discount);
				map.put("join_num", join_num);
				// The endDate key holds the formatted remaining-time text, not the date itself.
				map.put("endDate", remindTime);
				map.put("resid", resid);
				map.put("desc", desc);
				dataList.add(map);
			}
			listView.setData(this.dataList);
		}
		// Content or empty is chosen by what the adapter holds, not by the size of this page.
		if (!listView.getAdapter().isEmpty()) {
			showContent();
		} else {
			showEmpty();
		}

		finishRefresh();
		finishLoading();
	}

	/**
	 * 取得当前页面最上面的三个按钮（销量、价格、排序）的宽度各为屏幕的1/3
	 * 
	 * @return 页面宽度
	 */
	private int getScreenWidth() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int screenWidth = metrics.widthPixels;
		return screenWidth;
	}

	/**
	 * 向服务器发送请求，取得当前页面中要显示的所有团购信息
	 */
	private void requestGroupons() {
		// Fields that are unset, such as lat and lon outside the range tab or a missing bid, are
		// put into the request as null values.
		final HashMap options = new HashMap();
		options.put("cId", categoryId);
		options.put("bid", brandId);
		options.put("lat", latitude);
		options.put("lon", longitude);
		options.put("order", orderBy);
		options.put("csid", subCategoryId);
		options.put("curPage", String.valueOf(getCurrentPage()));
		final List commands = new ArrayList();
		final CmdGetGroupons command = new CmdGetGroupons(options, this);
		commands.add(command);

		final CmdExecutor executor = new CmdExecutor(commands, this, this);
		try {
			executor.execute();
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 重新加载团购信息
	 */
	final void reloadData() {
		startLoading();
		requestGroupons();
	}

	@Override
	public void onReload() {
		// A reload request restarts from the first page, using the current tab's order and
		// coordinates.
		resetPage();
		reloadData();
	}

	/**
	 * 由于团购信息开始时间和结束时间返回时的格式是yyyy-MM-dd HH:mm:ss String，可以用SimpleDateFormat
	 * 而获取到精确到毫秒的距离结束时间的剩余时间
	 * 
	 * @param obj
	 * @return 距离结束时间的剩余时间
	 */
	private long getRemainingMillis(String obj) {
		// Returns 0 when the end date is null or does not parse, which displays as 0 hours 0
		// minutes. A date in the past gives a negative value.
		long millis = 0l;
		if (obj != null) {
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
					Locale.CHINA);
			try {
				Date endDate = sf.parse(obj);
				final long now = System.currentTimeMillis();
				millis = endDate.getTime() - now;
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return millis;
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
	public void onClick(View v) {
		// The base class handles the click first; then the three tab ids choose the sort, and any
		// other id does nothing here.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.mall_food_channel_sales_id:
			onSalesClick();
			break;
		case R.id.mall_food_channel_price_id:
			onPriceClick();
			break;
		case R.id.mall_food_channel_range_id:
			onRangeClick();
			break;
		default:
			break;
		}
	}
}
