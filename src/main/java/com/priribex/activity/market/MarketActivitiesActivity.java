/*
 * Shows a paged list of activities for one district, fetched 21 at a time by an ActivitiesCmd that
 * a CmdExecutor runs with this activity as the callback. refresh resets the paging and sends a
 * request. onCmdExecuted takes the response total as the page count and appends the rows through
 * bindActivities. A full-screen district picker in a PopupWindow is built from the districts
 * stored for the preferred city; a pick sets distId and reloads the list. The items list, listView
 * and distId are shared by the request, bind and picker code, and items must exist before the
 * first response is bound.
 */
package com.priribex.activity.market;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priribex.R;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.priribex.adapter.MarketListAdapter;
import com.priribex.activity.MyListActivity;
import com.priribex.cmd.ActivitiesCmd;
import com.priribex.cmd.ActivityItem;
import com.priribex.cmd.ActivityListResult;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.exception.NetworkException;
import com.priribex.exception.NoNetworkException;
import com.priribex.exception.ServiceException;
import com.priribex.popu.FilterAware;
import com.priribex.popu.ViewFullScreen;
import com.unionpay.upomp.parcel.DistrictRecord;
import com.priribex.storage.DistrictDao;
import com.priribex.tracker.ActivityConfig;
import com.priribex.vo.PreferenceUtil;
import com.priribex.widget.MarketChildActivitiesListView;
import com.priribex.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

/**
 * 商圈-活动
 */
public class MarketActivitiesActivity extends MyListActivity implements
		PopupWindow.OnDismissListener, CmdCallback {

	/**
	 * Only made visible in onCreate, together with sortLayout; nothing else in this class uses
	 * either of them.
	 */
	private ImageView dividerLine;
	private RelativeLayout sortLayout;
	private AutoCompleteTextView searchInput; // 搜索
	/**
	 * Sent as the keyword parameter of every request, but nothing in this class assigns it, so it
	 * stays null here.
	 */
	private String keyword; // searching keyword

	/** 分类 */
	private RelativeLayout fullScreenLayout;
	TextView categoryText;
	/**
	 * Built by initDistricts from the district arrays, and used as the content view of
	 * popupWindow.
	 */
	private ViewFullScreen fullScreenView;
	/**
	 * Created lazily on the first toggle, sized to the full screen.
	 */
	private PopupWindow popupWindow; // 弹出选项卡
	/**
	 * Screen size in pixels, read in onCreate and used only as the popup size.
	 */
	private int screenWidth, screenHeight;
	private ImageView bottomTick; // 弹出项，底部中间的正三角形

	/** 列表 */
	private TextView noDataText; // 没有数据
	private MyListView listView; // 要加载的列表

	/**
	 * Holds one WeakHashMap per activity row across pages; it is cleared only when bindActivities
	 * sees the list view refreshing.
	 */
	private ArrayList items;

	LinearLayout marketLayout;
	/**
	 * Parallel with districtIds: index 0 is the all-districts entry with id "0" and index i+1 is
	 * stored district i. Both stay null when the city has no districts.
	 */
	private String[] districtNames = null;
	private String[] districtIds = null;
	/**
	 * Starts null, so requests sent before any district is picked carry a null distId.
	 */
	String distId;

	/**
	 * Resets the paging first, so the request asks for the base class's current page from the
	 * start. It is called from onCreate, loadData, onRefresh, the district picker and the
	 * network-error retry.
	 */
	final void refresh() {
		resetPage();
		requestActivities();
	}

	/**
	 * Every request asks for 21 rows filtered by distId and keyword. A JSONException from execute
	 * is only printed; nothing in this class shows an error state for it.
	 */
	private void requestActivities() {
		HashMap map = new HashMap();
		map.put("distId", distId);
		map.put("num", "21");
		map.put("keyword", keyword);

		map.put("curPage", String.valueOf(getCurrentPage()));
		List cmds = new ArrayList();
		ActivitiesCmd activitiesCmd = new ActivitiesCmd(map, this);
		cmds.add(activitiesCmd);
		CmdExecutor executor = new CmdExecutor(cmds, this, this);
		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * A refresh clears the accumulated rows first; otherwise the new rows are appended to the
	 * earlier pages before the whole list is set on the list view again.
	 */
	private void bindActivities(List contents) {
		if (listView.isRefreshing()) {
			items.clear();
			listView.reset();
		}
		int size = contents.size();
		// Rows are added only while the list's current page is below the page count. With a page
		// count of 3, a list already at page 3 adds nothing, but the empty check and the footer
		// update below still run.
		if (listView.getCurPage() < getPageCount()) {
			for (int i = 0; i < size; i++) {
				ActivityItem item = (ActivityItem) contents.get(i);
				WeakHashMap activities = new WeakHashMap();
				activities.put("id", item.getId());
				activities.put("type", item.getType());
				activities.put("mallid", item.getMallId());
				activities.put("mallName", item.getMallName());
				activities.put("title", item.getTitle());
				activities.put("date", item.getDate());
				activities.put("resid", item.getResId());
				activities.put("pubDate", item.getPubDate());
				activities.put("browseNum", item.getBrowseNum());
				activities.put("imgHit", item.getImgHit());
				activities.put("imgWid", item.getImgWid());
				items.add(activities);
			}
			listView.setData(items);
		}
		// Emptiness is judged by the adapter, not by this response, so an empty later page keeps
		// the earlier rows on screen.
		if (!listView.getAdapter().isEmpty()) {
			showActivitiesContent();
		} else {
			showNoData();
		}
		// Runs on both branches, so the footer and the loading state are updated whether or not
		// there is data.
		updateFooter();
		finishLoading();
	}

	/**
	 * Both arrays are set back to null first, so a city without districts leaves them null rather
	 * than holding an earlier city's entries.
	 */
	private void initDistricts() {
		if (districtNames != null) {
			districtNames = null;
		}
		if (districtIds != null) {
			districtIds = null;
		}

		DistrictDao districtDao = new DistrictDao(getApplicationContext());
		String prefCityId = PreferenceUtil.getString(getApplicationContext(),
				"cityId", null);
		List list = districtDao.queryDistricts(prefCityId);
		districtDao.close();
		// With 5 stored districts the arrays get 6 slots: slot 0 is the all-districts label with
		// id "0", and slots 1 to 5 are the districts in query order.
		int numOfDistrict = list.size();
		if (numOfDistrict > 0) {
			districtNames = new String[numOfDistrict + 1]; // 多了一个“全部区”
			districtIds = new String[numOfDistrict + 1];
			// 初始化为"全部区"，id="0"
			String districtName = getResources().getString(
					R.string.district_sort_top_text);
			districtNames[0] = districtName;
			districtIds[0] = "0";

			for (int i = 0; i < numOfDistrict; i++) {
				DistrictRecord item = (DistrictRecord) list.get(i);
				String id = item.getId();
				String name = item.getName();
				districtNames[i + 1] = name;
				districtIds[i + 1] = id;
			}
		}

		// The picker receives the arrays as they stand, which are null when no districts were
		// found.
		fullScreenView = new ViewFullScreen(MarketActivitiesActivity.this,
				districtNames, districtIds);

		fullScreenLayout = (RelativeLayout) fullScreenView
				.findViewById(R.id.full_screen_layout_id);
		fullScreenLayout.setBackgroundColor(getResources().getColor(
				R.color.popu_bottom_color));
		// A tap on the picker's background closes the popup.
		fullScreenLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeCategoryPopup();

			}
		});
		setDistrictListener();

	}

	private void setDistrictListener() {
		fullScreenView.setOnItemListener(new ViewFullScreen.OnItemListener() {

			@Override
			public void onItemPicked(int position, int id, String name) {
				String districtName = null;
				// Position 0 always shows the all-districts label from resources instead of the
				// name passed in.
				if (position == 0) {
					districtName = getResources().getString(
							R.string.district_sort_top_text);
				} else {
					districtName = name;
				}
				categoryText.setText(districtName);
				// distId becomes the decimal string of the picked id, and refresh then requests
				// the first page for it.
				distId = String.valueOf(id);
				// 进行新数据的加载
				refresh();

			}
		});
	}

	/**
	 * The popup is created once and reused. It is not focusable but closes on outside touches, and
	 * the tick below the category text is shown or hidden to match it.
	 */
	private void toggleCategoryPopup() {
		if (popupWindow == null) {
			popupWindow = new PopupWindow(fullScreenView, screenWidth,
					screenHeight);
			popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
			popupWindow.setFocusable(false);
			popupWindow.setOutsideTouchable(true);
		}
		if (!popupWindow.isShowing()) {
			if (bottomTick != null) {
				bottomTick.setVisibility(View.VISIBLE);
			}
			showCategoryPopup();
		} else {
			if (bottomTick != null) {
				bottomTick.setVisibility(View.INVISIBLE);
			}
			popupWindow.dismiss();
			hideCategoryView();
		}
	}

	private void hideCategoryView() {
		if (fullScreenView instanceof FilterAware) {
			fullScreenView.onHide();
		}
	}

	private void showCategoryPopup() {
		if (fullScreenView instanceof FilterAware) {
			fullScreenView.onShow();
		}
		// The content view is set again only when it has been replaced.
		if (popupWindow.getContentView() != fullScreenView) {
			popupWindow.setContentView(fullScreenView);
		}
		// The popup drops down under the view with id top_id, with no offset.
		View divider = this.findViewById(R.id.top_id);
		popupWindow.showAsDropDown(divider, 0, 0);
	}

	/**
	 * Returns true only when an open popup was dismissed, and false when there was none or it was
	 * already hidden.
	 */
	public boolean closeCategoryPopup() {
		boolean result = false;
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			hideCategoryView();
			if (bottomTick != null) {
				bottomTick.setVisibility(View.INVISIBLE);
			}
			result = true;
		}
		return result;
	}

	@Override
	protected ActivityConfig createActivityConfig() {
		ActivityConfig titleBar = new ActivityConfig();
		return titleBar;

	}

	@Override
	protected void setLayout() {
		this.setContentView(R.layout.market_activities_layout);
	}

	@Override
	protected int getFlipperId() {
		return R.id.activities_vf_listView;
	}

	@Override
	protected void loadData() {
		refresh();

	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.category_text_id:
			toggleCategoryPopup();
			break;
		default:
			break;

		}

	}

	/**
	 * Ends the load and shows the empty-state page with the error text. Only NetworkException makes
	 * that text tappable to retry; the other two errors just change the text, and any other
	 * exception type leaves the text unchanged.
	 */
	@Override
	public void onCmdException(Exception e) {
		showFlipperChild(2);
		finishLoading();
		if (e instanceof NetworkException) {
			noDataText.setText(getResources().getString(R.string.net_work_error));
			noDataText.setClickable(true);
			noDataText.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					refresh();
				}
			});

		} else if (e instanceof NoNetworkException) {
			noDataText.setText(getResources().getString(
					R.string.no_net_work_error));
		} else if (e instanceof ServiceException) {
			noDataText.setText(getResources().getString(R.string.service_error));
		}

	}

	@Override
	public void onCmdExecuted(Object result) {
		// Result types other than ActivityListResult are ignored.
		if (result instanceof ActivityListResult) {
			ActivityListResult activitiesResult = (ActivityListResult) result;
			List contents = activitiesResult.getItems();
			// The response total is used as the page count as it stands, with no division by the
			// page size; a non-numeric total makes parseInt throw NumberFormatException.
			int records = Integer.parseInt(activitiesResult.getTotal());
			setPageCount(records);
			bindActivities(contents);

		}
	}

	@Override
	public void onCmdFinishAll(List results) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText(getResources().getString(R.string.market_activities_title_text));
		marketLayout = (LinearLayout) findViewById(R.id.market_activities_layout_id);

		// The screen size is read before initDistricts so toggleCategoryPopup can size the popup
		// later.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		// 搜索框
		searchInput = (AutoCompleteTextView) findViewById(R.id.view_input_search);
		searchInput.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		// 加载分类项
		initDistricts();

		// initDistricts ran before categoryText was found, which works because its pick listener
		// reads categoryText only when a district is picked.
		noDataText = (TextView) findViewById(R.id.activities_text_no_data);
		bottomTick = (ImageView) findViewById(R.id.bottom_tin_selected_id);
		categoryText = (TextView) findViewById(R.id.category_text_id);
		categoryText.setText(getResources().getString(
				R.string.district_sort_top_text));
		dividerLine = (ImageView) findViewById(R.id.dirver_line_id);
		sortLayout = (RelativeLayout) findViewById(R.id.layout_sort_id);
		dividerLine.setVisibility(View.VISIBLE);
		sortLayout.setVisibility(View.VISIBLE);
		categoryText.setOnClickListener(this);
		// A tap anywhere on the page layout closes the district popup if it is open.
		marketLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeCategoryPopup();

			}
		});
		// Created just before the first refresh because bindActivities appends to it when the
		// response arrives.
		items = new ArrayList();
		refresh();
	}

	@Override
	public void onDismiss() {
		// Shows the category popup again and then clears the popup's dismiss listener, so a later
		// dismiss does not reopen it.
		showCategoryPopup();
		popupWindow.setOnDismissListener(null);

	}

	@Override
	protected void onRefresh() {
		// The base class's preparation runs before the list is reset and requested again.
		prepareRefresh();
		refresh();

	}

	@Override
	protected MyListView createListView() {
		// Stores the list view in the field that bindActivities and createAdapter use.
		listView = (MarketChildActivitiesListView) findViewById(R.id.lv_market_child_activities_list);
		return listView;
	}

	@Override
	protected BaseListAdapter createAdapter() {
		// The adapter is given the listView field, so it relies on createListView having set that
		// field first.
		return new MarketListAdapter(this, listView);
	}

	public void showActivitiesContent() {
		// Flipper child 1 holds the list; child 2 holds noDataText.
		showFlipperChild(1);

	}

	public void showNoData() {
		// Shows the no-data text on flipper child 2, the same child onCmdException uses for
		// errors.
		noDataText.setText(getResources().getString(R.string.sys_no_data));
		showFlipperChild(2);

	}

}
