/*
 * Lists the priced items of one destination group, one page per request, and lets the user sort by
 * sales or by price. The group and title come from the intent extras, and the channel comes from a
 * stored preference. onCreate selects sales order and requests the first page. requestDestinations
 * posts the channel, group, location, order and current page through CmdExecutor. onCmdExecuted
 * takes the total page count from the result. showDestinations turns each item into a map of
 * display strings, including a remaining-time label, and appends it to destinationList. Sorting
 * resets paging and the list before a new request, and errors switch the flipper to a message
 * whose text depends on the exception type.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priribex.R;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.priribex.adapter.GrouponAdapter;
import com.priribex.animation.ActivityTransition;
import com.priribex.tracker.ActivityConfig;
import com.priribex.cmd.ChildDestinationItem;
import com.priribex.cmd.ChildDestinationListResult;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.GetChildDestinationListCmd;
import com.priribex.exception.NetworkException;
import com.priribex.exception.NoNetworkException;
import com.priribex.exception.ServiceException;
import com.priribex.util.ClickCallback;
import com.priribex.util.ListenerRegistry;
import com.priribex.vo.PreferenceUtil;
import com.priribex.widget.MyListView;
import com.priribex.widget.TouristDestinationChildListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;

import org.json.JSONException;

public class TouristDestinationChildActivity extends MyListActivity implements View.OnClickListener, CmdCallback, ClickCallback {
	/**
	 * Sent as the order parameter; ORDER_SALE is the default chosen in onCreate.
	 */
	private static String ORDER_PRICE = "price";
	private static String ORDER_SALE = "sale";
	private ImageView salesArrow;
	private ImageView priceArrow;
	/**
	 * Read from the stored travelCid preference, with "0" as its default, not from the intent.
	 */
	private String channelId;
	private String groupId;
	/**
	 * Sent as lat and lon; both sort actions set them to null, and no other assignment to them
	 * exists in this class.
	 */
	private String latitude;
	private String longitude;
	private String order;
	private ArrayList destinationList;
	/**
	 * Holds the tgId of each item from the latest response only; it is emptied at the start of
	 * every showDestinations.
	 */
	private ArrayList destinationIds;
	private TextView loadingText;
	private String title;
	private MyListView listView;

	public static void start(Activity activity, Bundle bundle) {
		Intent intent = new Intent(activity, TouristDestinationChildActivity.class);
		if (bundle != null)
			intent.putExtras(bundle);

		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		destinationList = new ArrayList();

		loadingText = (TextView)findViewById(R.id.tuangou_loading);
		salesArrow = (ImageView)findViewById(R.id.mall_food_channel_sales_image);
		priceArrow = (ImageView)findViewById(R.id.mall_food_channel_price_image);

		RelativeLayout salesLayout = (RelativeLayout)this.findViewById(R.id.mall_sales_layout_id);
		RelativeLayout priceLayout = (RelativeLayout)this.findViewById(R.id.mall_price_layout_id);
		salesLayout.setBackgroundResource(R.drawable.button_top_selector);
		priceLayout.setBackgroundResource(R.drawable.button_top_selector);
		salesLayout.setOnClickListener(this);
		priceLayout.setOnClickListener(this);

		// Starts unclickable; only a NetworkException later turns it into a retry button.
		loadingText.setClickable(false);

		// Sales order is the initial sort, with its arrow shown, before the first request.
		this.showSalesArrow();
		order = ORDER_SALE;

		if (title == null) {
			title = this.getString(R.string.tourist_destination_title_text);
		}

		setTitleText(title);

		this.loadDestinations();

		ListenerRegistry.getInstance().register(this);

		destinationIds = new ArrayList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		ListenerRegistry.getInstance().unregister(this);
	}

	@Override
	protected int getFlipperId() {
		return R.id.vf_listView;
	}

	@Override
	protected void readIntentExtras() {
		Bundle bundle = getIntent().getExtras();

		if (bundle != null) {
			title = bundle.getString("title");
			groupId = bundle.getString("groupId");
			// channelId is set only when extras exist; without extras it stays null and is posted
			// as such.
			channelId = PreferenceUtil.getString(this.getApplicationContext(), "travelCid", "0");
		}

	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.tourist_destination_child_layout);
	}

	@Override
	protected void onLoadMore() {
		// Unlike refresh and reload, load-more keeps the paging state, so it asks for whatever
		// getCurrentPage returns.
		this.loadDestinations();
	}

	@Override
	public void onRefresh() {
		this.resetPage();
		this.loadDestinations();
	}

	@Override
	protected void onReload() {
		resetPage();
		this.loadDestinations();
	}

	@Override
	protected com.priribex.tracker.ActivityConfig createActivityConfig() {
		return new ActivityConfig();
	}

	@Override
	protected com.priribex.widget.MyListView createListView() {
		listView = (TouristDestinationChildListView)findViewById(R.id.lv_tuangou);
		return listView;
	}

	@Override
	protected BaseListAdapter createAdapter() {
		return new GrouponAdapter(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Only the two sort headers are handled here, after the superclass has seen the click.
		switch (v.getId()) {
			case R.id.mall_sales_layout_id :
				this.sortBySales();

				break;
			case R.id.mall_price_layout_id :
				this.sortByPrice();

				break;
		}
	}

	/**
	 * 根据频道id获取销售地点
	 */
	final void loadDestinations() {
		this.startLoading();
		this.requestDestinations();

	}

	/**
	 * The network came back: asks for the current page again.
	 */
	@Override
	public void reload() {
		this.loadDestinations();
	}

	private void sortBySales() {
		// Paging and the shown list are cleared first, so the new sort starts at page one with no
		// old rows.
		this.resetPage();
		this.resetList();
		this.showSalesArrow();
		longitude = null;
		latitude = null;
		// The fields are set before loadDestinations because requestDestinations reads them when
		// it builds the post parameters.
		order = ORDER_SALE;
		this.loadDestinations();

	}

	private void sortByPrice() {
		this.resetPage();
		this.resetList();
		this.showPriceArrow();
		order = ORDER_PRICE;
		longitude = null;
		latitude = null;
		this.loadDestinations();
	}

	private void showPriceArrow() {
		salesArrow.setVisibility(View.GONE);
		priceArrow.setVisibility(View.VISIBLE);
	}

	private void showSalesArrow() {
		salesArrow.setVisibility(View.VISIBLE);
		priceArrow.setVisibility(View.GONE);
	}

	private void requestDestinations() {
		HashMap postParams = new HashMap();
		postParams.put("cId", channelId);
		postParams.put("groupId", groupId);
		// lat and lon are put into the map even when they are null.
		postParams.put("lat", latitude);
		postParams.put("lon", longitude);
		postParams.put("order", order);
		// The page is taken from the paging state, which resetPage rewinds on refresh or when
		// the sort changes.
		postParams.put("curPage", String.valueOf(getCurrentPage()));

		List cmds = new ArrayList();
		cmds.add(new GetChildDestinationListCmd(postParams, this));
		CmdExecutor exec = new CmdExecutor(cmds, this, this);
		try {
			exec.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCmdExecuted(Object result) {
		if (result != null) {
			if (result instanceof ChildDestinationListResult) {
				ChildDestinationListResult groupListResult = (ChildDestinationListResult)result;
				String totalPage = groupListResult.getTotalPage();
				// A missing totalPage keeps the previous page count; a non-numeric value makes
				// parseInt throw NumberFormatException.
				if (totalPage != null) {
					setPageCount(Integer.parseInt(totalPage));
				}
				this.showDestinations(groupListResult.getItems());
			}
		}
	}

	/**
	 * 绘制销售地点
	 * 
	 * @param groupList
	 */
	protected void showDestinations(List groupList) {
		if (destinationIds != null && destinationIds.size() > 0) {
			destinationIds.clear();
		}

		listView = getMyListView();

		if (listView.isRefreshing()) {
			destinationList.clear();
			listView.clearRefreshState();
		}

		int size = groupList.size();
		// Items are added only while the loaded page is below the page count; the view state below
		// is updated either way.
		if (listView.getLoadedPage() < getPageCount()) {
			for (int i = 0; i < size; i++) {
				ChildDestinationItem groupItem = (ChildDestinationItem)groupList.get(i);
				WeakHashMap map = new WeakHashMap();

				String tgId = groupItem.getTgId();
				String tgName = groupItem.getTgName();
				String resid = groupItem.getResid();
				// Both prices and the discount are formatted with resource patterns, so their
				// layout comes from the string resources.
				String price = String.format(this.getString(R.string.tuangou_price_unit), groupItem.getPrice());
				String old_price = String.format(this.getString(R.string.tuangou_price_unit), groupItem.getOldPrice());
				String discount = String.format(this.getString(R.string.tuangou_discount), groupItem.getDiscount());
				String join_num = groupItem.getJoinNum() + this.getString(R.string.tuangou_has_ordered);
				String desc = groupItem.getDesc();

				// Milliseconds until the end date; 0 when the date is missing or cannot be parsed.
				long remaining = (parseRemainingMillis(groupItem.getEndDate()));
				// Whole days, truncated, e.g. 2.5 days gives 2.
				long days = remaining / (24 * 60 * 60 * 1000);
				String endDate = null;
				// More than 3 whole days gives fixed text, and 2 or 3 days give a day count. One
				// day or less switches to hours and minutes: 90,061,000 ms is 1 day, so it shows
				// 25 hours and 1 minute.
				if (days > 3) {
					endDate = this.getString(R.string.tuangou_remind_3_day_more);
				} else if (days > 1) {
					endDate = String.format(this.getString(R.string.tuangou_remind_day), days);
				} else {
					// A past end date gives a negative remaining time, so hours and minutes come
					// out zero or negative.
					int hours = (int)(remaining / (60 * 60 * 1000));
					int min = (int)((remaining / (60 * 1000)) % 60);
					endDate = String.format(this.getString(R.string.tuangou_remind_time), hours, min);
				}
				map.put("tgId", tgId);
				map.put("tgName", tgName);
				map.put("old_price", old_price);
				map.put("price", price);
				map.put("discount", discount);
				map.put("join_num", join_num);
				map.put("endDate", endDate);
				map.put("resid", resid);
				map.put("desc", desc);

				destinationList.add(map);
				destinationIds.add(tgId);
			}

			listView.setData(destinationList);
		}

		// The view is chosen from the adapter's contents, so a later empty page still shows the
		// rows already loaded.
		if (!listView.getAdapter().isEmpty()) {
			this.showListView();
		} else {
			this.showNoDataView();
		}

		this.finishLoading();
		this.finishRefresh();
	}

	private long parseRemainingMillis(String endDate) {
		long result = 0;
		if (endDate != null) {
			// The text is read in the device's default time zone; the locale only governs the
			// format symbols.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
			Date t;
			try {
				t = dateFormat.parse(endDate);
				long end = t.getTime();
				Date now = new Date();
				result = end - now.getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	@Override
	public void onCmdException(Exception e) {
		showMessageView();
		// Only a network error makes the text a retry button; the retry calls loadDestinations
		// with the current paging state.
		if (e instanceof NetworkException) {
			loadingText.setText(this.getResources().getString(R.string.net_work_error));
			loadingText.setClickable(true);
			loadingText.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					loadDestinations();
				}

			});
		} else if (e instanceof NoNetworkException) {
			loadingText.setText(this.getResources().getString(R.string.no_net_work_error));
		} else if (e instanceof ServiceException) {
			loadingText.setText(this.getResources().getString(R.string.service_error));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back on key-down finishes with the zoom animation and consumes the event; other keys go
		// to the superclass.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			this.finish();
			overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCmdFinishAll(List cmds) {

	}

	/**
	 * 获取数据成功状态
	 */
	public void showListView() {
		showFlipperChild(1);
	}

	public void showMessageView() {
		showFlipperChild(0);
	}

	/**
	 * 无数据状态
	 */
	public void showNoDataView() {
		// No text is set here, so the view keeps whatever text loadingText or the layout last gave
		// it.
		showFlipperChild(2);
	}
}
