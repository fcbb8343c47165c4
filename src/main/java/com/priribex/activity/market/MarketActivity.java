/*
 * Hosts two swipeable pages in a ViewPager, a nearby-mall list at index 0 and an activity list at
 * index 1. Each list has its own page counter, total-page count, loading flag, flipper,
 * empty-state text, adapter and row list. A refresh advances the page and requests 21 rows,
 * onCmdExecuted turns the response total into a page count and binds the rows, and the loading
 * flag keeps end-of-list scrolling from stacking requests. Mall errors arrive in onCmdException,
 * while activity errors go to a callback made in requestActivities. A district picked in the
 * shared full-screen popup sets distId and resets and reloads both lists.
 */
package com.priribex.activity.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.priribex.R;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.priribex.adapter.MallListAdapter;
import com.priribex.adapter.MarketListAdapter;
import com.priribex.adapter.ViewPagerAdapter;
import com.priribex.activity.MyActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.ActivitiesCmd;
import com.priribex.cmd.ActivityItem;
import com.priribex.cmd.ActivityListResult;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.MallItem;
import com.priribex.cmd.MallListResult;
import com.priribex.cmd.NearbyMallCmd;
import com.priribex.exception.NetworkException;
import com.priribex.exception.NoNetworkException;
import com.priribex.exception.ServiceException;
import com.priribex.popu.FilterAware;
import com.priribex.popu.ViewFullScreen;
import com.unionpay.upomp.parcel.DistrictRecord;
import com.priribex.storage.DistrictDao;
import com.priribex.tracker.ActivityConfig;
import com.priribex.tracker.TopBarConfig;
import com.priribex.vo.PreferenceUtil;
import com.priribex.widget.ListScrollListener;
import com.priribex.widget.MarketChildActivitiesListView;
import com.priribex.widget.MarketChildMallListView;
import com.priribex.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

/**
 * 商圈
 */
public class MarketActivity extends MyActivity implements View.OnClickListener,
		PopupWindow.OnDismissListener, CmdCallback {

	/** 活动 */
	private int activityTotalPages;
	/**
	 * The last page requested. It is 0 until the first refresh, which increments it before
	 * requesting, so the first request asks for page 1.
	 */
	private int activityCurPage;
	/**
	 * Set true by the end-of-list listener before it requests, and cleared when the rows are bound
	 * or the request fails.
	 */
	boolean activityLoading;
	private MyListView activityListView;
	private ViewFlipper activityFlipper;
	private TextView activityNoData;

	/** 商场 */
	TopBarConfig titleBar;
	/**
	 * Set to 1 by initMallPage and resetMallPaging, then replaced by each response; bindMallList
	 * appends rows only while the list's current page is below it.
	 */
	private int mallTotalPages;
	private int mallCurPage;
	boolean mallLoading;
	private MyListView mallListView;
	private ViewFlipper mallFlipper;
	private TextView mallNoData;
	/**
	 * Both adapters are created once, in the page init methods, and kept across re-initialisation.
	 */
	private BaseListAdapter activityAdapter;
	private BaseListAdapter mallAdapter;
	/**
	 * Rows accumulate here across pages; they are cleared only when bindMallList sees the list
	 * view refreshing. activityItems works the same way.
	 */
	private ArrayList mallItems;
	private ArrayList activityItems;

	/** 总 */
	private ViewPagerAdapter pagerAdapter; // 适配器
	ViewPager viewPager; // 主界面，承载子界面的界面滑动
	/**
	 * The order the pages are added sets their ViewPager indexes: mall page 0, activity page 1,
	 * which onClick relies on.
	 */
	private List pageViews = new ArrayList();
	private LayoutInflater inflater;
	private View mallPage;
	private View activityPage;

	private ImageView dividerLine;
	private RelativeLayout sortLayout;
	private AutoCompleteTextView searchInput; // 搜索
	/**
	 * Sent with both requests, but nothing in this class assigns it, so it stays null here.
	 */
	String keyword; // searching keyword

	/** 分类 */
	private RelativeLayout categoryLayout;
	TextView categoryText;
	/**
	 * District picker built by initCategoryView and used as categoryPopup's content.
	 */
	ViewFullScreen categoryView;
	/**
	 * Created lazily on the first toggle, sized to the full screen.
	 */
	private PopupWindow categoryPopup; // 弹出选项卡
	private int screenWidth, screenHeight;
	private ImageView bottomTick; // 弹出项，底部中间的正三角形
	RelativeLayout marketLayout;

	/** 区域 */
	private String[] districtNames = null;
	/**
	 * Parallel with districtNames: index 0 is the all-districts entry with id "0" and index i+1 is
	 * stored district i. Both are null when the city has no districts.
	 */
	private String[] districtIds = null;
	/**
	 * Shared by both requests. It starts null, so the first requests in onCreate carry a null
	 * distId.
	 */
	String distId;

	/**
	 * Advances the mall page before requesting, so each call asks for the next page. It is used
	 * for the first load, for end-of-list loading and after a paging reset.
	 */
	final void refreshMall() {
		increaseMallPage();
		requestMall();
	}

	/**
	 * Same as refreshMall for the activity list.
	 */
	final void refreshActivities() {
		increaseActivityPage();
		requestActivities();
	}

	/**
	 * Retry after a network error requests the same page again without advancing the page.
	 */
	final void reloadMallPage() {
		requestMall();
	}

	/**
	 * Same as reloadMallPage for the activity list; showError's retry uses it when the activity
	 * request failed.
	 */
	final void reloadActivityPage() {
		requestActivities();
	}

	/**
	 * The reset sets the page to 0 so refreshMall's increment requests page 1. showMallList
	 * scrolls to the top, starts the list's refresh and shows flipper child 0 before the request
	 * goes out.
	 */
	final void resetMallAndRefresh() {
		resetMallPaging();
		showMallList();
		refreshMall();
	}

	final void resetActivitiesAndRefresh() {
		resetActivityPaging();
		showActivityList();
		refreshActivities();
	}

	/**
	 * Longitude and latitude come from preferences, with 0 when none are stored, and are sent as
	 * strings along with the district, keyword, page size 21 and current page.
	 */
	private void requestMall() {

		float lon = PreferenceUtil.getFloat(getApplicationContext(), "lon", 0F);
		float lat = PreferenceUtil.getFloat(getApplicationContext(), "lat", 0F);
		HashMap map = new HashMap();
		map.put("lon", String.valueOf(lon));
		map.put("lat", String.valueOf(lat));
		map.put("distId", distId);
		map.put("num", "21");
		map.put("keyword", keyword);

		map.put("curPage", String.valueOf(getMallCurPage()));
		List cmds = new ArrayList();
		NearbyMallCmd activitiesCmd = new NearbyMallCmd(map, this);
		cmds.add(activitiesCmd);
		// This activity is the callback here, so a mall failure reaches onCmdException, which
		// resets the mall flag and offers a mall retry.
		CmdExecutor executor = new CmdExecutor(cmds, this, this);
		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void requestActivities() {
		HashMap map = new HashMap();
		map.put("distId", distId);
		map.put("num", "21");
		map.put("keyword", keyword);

		// The activity request carries no location, only the district, page size 21, keyword and
		// current page.
		map.put("curPage", String.valueOf(getActivityCurPage()));
		List cmds = new ArrayList();
		ActivitiesCmd activitiesCmd = new ActivitiesCmd(map, this);
		cmds.add(activitiesCmd);
		// The activity request's failure shows on the activity list, whichever page is showing.
		CmdExecutor executor = new CmdExecutor(cmds, this, new CmdCallback() {
			public void onCmdExecuted(Object result) {
			}

			public void onCmdException(Exception e) {
				resetActivityLoading();
				showError(e, activityNoData, activityFlipper, false);
			}

			public void onCmdFinishAll(List results) {
			}
		});
		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void setMallCurPage(int curPage) {
		mallCurPage = curPage;
	}

	/**
	 * Static launcher: it registers the slide-in-from-right pair with ActivityTransition and
	 * applies the same pair to this launch through overridePendingTransition.
	 */
	public static void start(Activity activity) {
		Intent intent = new Intent(activity, MarketActivity.class);
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	/**
	 * Switches the flipper back to child 0 before setting the error text. The retry listener
	 * reloads the list whose request failed.
	 */
	private void showError(Exception e, TextView noDataText,
			ViewFlipper listFlipper, final boolean refreshMall) {
		showFlipperContent(listFlipper);

		// Only NetworkException makes the text tappable with a retry. NoNetworkException and
		// ServiceException only change the text, and any other exception type leaves it as it was.
		if (e instanceof NetworkException) {
			noDataText.setText(getResources().getString(R.string.net_work_error));
			noDataText.setClickable(true);
			noDataText.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (refreshMall) {
						reloadMallPage();
					} else {
						reloadActivityPage();
					}
				}
			});

		} else if (e instanceof NoNetworkException) {
			noDataText.setText(getResources().getString(
					R.string.no_net_work_error));
		} else if (e instanceof ServiceException) {
			noDataText.setText(getResources().getString(R.string.service_error));
		}

	}

	/**
	 * A refresh clears the stored rows and the list first; otherwise new rows are appended and the
	 * whole list is set on the view again.
	 */
	private void bindMallList(List contents) {
		if (mallListView.isRefreshing()) {
			mallItems.clear();
			mallListView.reset();
		}
		int size = contents.size();
		// Rows are appended only while the list's current page is below the total. With 3 total
		// pages and the list already at page 3, nothing is added, but the empty check, the page
		// binding and the flag reset still run.
		if (mallListView.getCurPage() < getMallTotalPages()) {
			for (int i = 0; i < size; i++) {
				MallItem item = (MallItem) contents.get(i);
				WeakHashMap malls = new WeakHashMap();
				malls.put("id", item.getId());
				malls.put("name", item.getName());
				malls.put("attentionNum", item.getAttentionNum());
				malls.put("resid", item.getResId());
				malls.put("ad", item.getAd());
				malls.put("lastUpdate", item.getLastUpdate());
				mallItems.add(malls);
			}
			mallListView.setData(mallItems);
		}
		// Emptiness is taken from the adapter, so an empty later page keeps earlier rows visible
		// (flipper child 1) instead of showing the no-data state (child 2).
		if (!mallListView.getAdapter().isEmpty()) {
			showFlipperLoaded(mallFlipper);

		} else {
			showEmptyState(mallFlipper, mallNoData);

		}
		// The total is pushed to the list view before the loading flag is cleared, so the next
		// end-of-list request happens only after this page is fully bound.
		bindMallPage();
		resetMallLoading();

	}

	private void setActivityCurPage(int curPage) {
		activityCurPage = curPage;
	}

	/**
	 * Mirrors bindMallList for activities; each row also carries the cnt value, which the
	 * single-list activity screen does not store.
	 */
	private void bindActivityList(List contents) {
		if (activityListView.isRefreshing()) {
			activityItems.clear();
			activityListView.reset();
		}
		int size = contents.size();
		if (activityListView.getCurPage() < getActivityTotalPages()) {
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
				activities.put("cnt", item.getCnt());
				activityItems.add(activities);
			}
			activityListView.setData(activityItems);
		}

		if (!activityListView.getAdapter().isEmpty()) {
			showFlipperLoaded(activityFlipper);

		} else {
			showEmptyState(activityFlipper, activityNoData);

		}
		bindActivityPage();
		resetActivityLoading();
	}

	private void setMallTotalPages(int totalPages) {
		this.mallTotalPages = totalPages;
	}

	/**
	 * The popup is created once, not focusable and closed by outside touches. Each call flips its
	 * visibility and keeps the tick under the category text in step with it.
	 */
	private void toggleCategoryPopup() {
		if (categoryPopup == null) {
			categoryPopup = new PopupWindow(categoryView, screenWidth,
					screenHeight);
			categoryPopup.setAnimationStyle(R.style.PopupWindowAnimation);
			categoryPopup.setFocusable(false);
			categoryPopup.setOutsideTouchable(true);
		}
		if (!categoryPopup.isShowing()) {
			if (bottomTick != null) {
				bottomTick.setVisibility(View.VISIBLE);
			}
			showCategoryPopup();
		} else {
			if (bottomTick != null) {
				bottomTick.setVisibility(View.INVISIBLE);
			}
			categoryPopup.dismiss();
			hideCategoryView();
		}

	}

	private void setActivityTotalPages(int totalPages) {
		this.activityTotalPages = totalPages;
	}

	private void hideCategoryView() {
		if (categoryView instanceof FilterAware) {
			categoryView.onHide();
		}
	}

	/**
	 * Lets the picker react if it is FilterAware, makes sure it is the popup's content, and drops
	 * the popup down under the view with id top_id.
	 */
	private void showCategoryPopup() {
		if (categoryView instanceof FilterAware) {
			categoryView.onShow();
		}
		if (categoryPopup.getContentView() != categoryView) {
			categoryPopup.setContentView(categoryView);
		}
		View divider = this.findViewById(R.id.top_id);
		categoryPopup.showAsDropDown(divider, 0, 0);
	}

	/**
	 * 商场
	 * 
	 */
	private void initMallPage() {
		mallListView = (MarketChildMallListView) mallPage
				.findViewById(R.id.lv_market_child_mall_list);
		mallFlipper = (ViewFlipper) mallPage
				.findViewById(R.id.mall_vf_listView);
		mallNoData = (TextView) mallPage.findViewById(R.id.mall_text_no_data);

		// The loading flag stops a second end-of-list request while one is pending; it is cleared
		// in the bind methods and when a request fails.
		ListScrollListener mallListener = new ListScrollListener() {
			@Override
			public void onListEnd() {
				// The flag check and set happen before the request, so repeated end-of-list events
				// while it is pending are ignored.
				if (!mallLoading) {
					mallLoading = true;
					refreshMall();
				}

			}
		};
		// The adapter is reused if one already exists, so re-initialising keeps the same adapter
		// instance.
		if (mallAdapter == null) {
			mallAdapter = createMallAdapter();
		}
		if (mallListView != null) {
			mallListView.reset();
			mallListView.setListAdapter(mallAdapter);
			mallListView.setScrollListener(mallListener);
		}
		// Clears the loading flag and sets the total to 1, but leaves mallCurPage unchanged;
		// resetMallPaging resets both values.
		mallLoading = false;
		mallTotalPages = 1;

	}

	private void initActivityPage() {
		activityListView = (MarketChildActivitiesListView) activityPage
				.findViewById(R.id.lv_market_child_activities_list);
		activityFlipper = (ViewFlipper) activityPage
				.findViewById(R.id.activities_vf_listView);
		activityNoData = (TextView) activityPage
				.findViewById(R.id.activities_text_no_data);
		// Same guard as the mall listener, using activityLoading.
		ListScrollListener activityListener = new ListScrollListener() {
			@Override
			public void onListEnd() {
				if (!activityLoading) {
					activityLoading = true;
					refreshActivities();
				}
			}
		};
		if (activityAdapter == null) {
			activityAdapter = createActivityAdapter(activityListView);
		}
		if (activityListView != null) {
			activityListView.reset();
			activityListView.setListAdapter(activityAdapter);
			activityListView.setScrollListener(activityListener);
		}
		activityLoading = false;
		activityTotalPages = 1;
	}

	private void increaseMallPage() {
		mallCurPage++;
	}

	private void increaseActivityPage() {
		activityCurPage++;
	}

	private int getMallCurPage() {
		return mallCurPage;
	}

	private int getActivityCurPage() {
		return activityCurPage;
	}

	private int getMallTotalPages() {
		return mallTotalPages;
	}

	private int getActivityTotalPages() {
		return activityTotalPages;
	}

	private void resetMallLoading() {
		mallLoading = false;
	}

	private void resetActivityLoading() {
		activityLoading = false;
	}

	/**
	 * Sets the total to 1 and the page to 0, so the next refreshMall asks for page 1.
	 */
	final void resetMallPaging() {
		setMallTotalPages(1);
		setMallCurPage(0);
	}

	final void resetActivityPaging() {
		setActivityTotalPages(1);
		setActivityCurPage(0);
	}

	/**
	 * Scrolls to the first row after the header, starts the list's own refresh state so the next
	 * bind replaces the rows, and shows flipper child 0.
	 */
	final void showMallList() {
		mallListView.setSelectionAfterHeaderView();
		mallListView.startRefresh();
		mallFlipper.setDisplayedChild(0);

	}

	final void showActivityList() {
		activityListView.setSelectionAfterHeaderView();
		activityListView.startRefresh();
		activityFlipper.setDisplayedChild(0);

	}

	/**
	 * Gives the list view the latest total page count after each bind.
	 */
	private void bindMallPage() {
		mallListView.setTotalPages(mallTotalPages);

	}

	private void bindActivityPage() {
		activityListView.setTotalPages(activityTotalPages);

	}

	/**
	 * The arrays are set back to null first, so a city with no districts leaves them null. With 4
	 * districts they get 5 slots: slot 0 is the all-districts label with id "0", and slots 1 to 4
	 * follow query order.
	 */
	private void initCategoryView() {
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

		// The picker receives the arrays as they stand, null included.
		categoryView = new ViewFullScreen(MarketActivity.this, districtNames,
				districtIds);

		categoryLayout = (RelativeLayout) categoryView
				.findViewById(R.id.full_screen_layout_id);
		categoryLayout.setBackgroundColor(getResources().getColor(
				R.color.popu_bottom_color));
		// A tap on the picker background closes the popup.
		categoryLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeCategoryPopup();
			}

		});
		bindCategoryListener();

	}

	private void bindCategoryListener() {
		categoryView.setOnItemListener(new ViewFullScreen.OnItemListener() {

			@Override
			public void onItemPicked(int position, int id, String name) {
				String districtName = null;
				// Position 0 always shows the all-districts label from resources rather than the
				// name passed in.
				if (position == 0) {
					districtName = getResources().getString(
							R.string.district_sort_top_text);
				} else {
					districtName = name;
				}
				categoryText.setText(districtName);
				// The decimal string of the picked id becomes the filter for both lists.
				distId = String.valueOf(id);
				// 更新两个子界面的列表数据
				resetMallAndRefresh();
				// Both lists reload from page 1 with the new distId; the mall list is reset and
				// requested first.
				resetActivitiesAndRefresh();

			}
		});
	}

	/**
	 * Called from initActivityPage only when no activity adapter exists yet; it is protected, so a
	 * subclass can supply another adapter.
	 */
	protected BaseListAdapter createActivityAdapter(ListView listView) {
		return new MarketListAdapter(this, listView);
	}

	/**
	 * Flipper child 0; showError and showMallList both switch to it.
	 */
	public void showFlipperContent(ViewFlipper listFlipper) {
		listFlipper.setDisplayedChild(0);
	}

	/**
	 * Sets the no-data text and shows flipper child 2, the child that also carries error texts.
	 */
	public void showEmptyState(ViewFlipper listFlipper, TextView noDataText) {
		noDataText.setText(getResources().getString(R.string.sys_no_data));
		listFlipper.setDisplayedChild(2);
	}

	/**
	 * Flipper child 1 holds the loaded list.
	 */
	public void showFlipperLoaded(ViewFlipper listFlipper) {
		listFlipper.setDisplayedChild(1);
	}

	/**
	 * Returns true only when an open popup was dismissed, hiding the picker and the tick with it.
	 */
	public boolean closeCategoryPopup() {
		boolean result = false;
		if (categoryPopup != null && categoryPopup.isShowing()) {
			categoryPopup.dismiss();
			hideCategoryView();
			if (bottomTick != null) {
				bottomTick.setVisibility(View.INVISIBLE);
			}
			result = true;
		}
		return result;
	}

	/**
	 * Called from initMallPage only when no mall adapter exists yet.
	 */
	protected BaseListAdapter createMallAdapter() {
		return new MallListAdapter(this);
	}

	@Override
	protected ActivityConfig createActivityConfig() {
		// The config is stored in this class's titleBar field, which hides any field of the same
		// name in the superclass.
		titleBar = new TopBarConfig();
		return titleBar;
	}

	@Override
	protected void setLayout() {
		this.setContentView(R.layout.market_layout);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		// The left and right top-bar buttons select ViewPager index 0 (malls) and 1 (activities),
		// matching the order of pageViews.
		case R.id.button_left:
			viewPager.setCurrentItem(0);
			break;
		case R.id.category_text_id:
			toggleCategoryPopup();
			break;
		case R.id.button_right:
			viewPager.setCurrentItem(1);
			break;
		default:
			break;

		}
	}

	@Override
	public void onCmdException(Exception e) {
		// Only the mall request reports its failure here; the activity request has its own callback.
		resetMallLoading();
		showError(e, mallNoData, mallFlipper, true);

	}

	@Override
	public void onCmdExecuted(Object result) {

		if (result instanceof MallListResult) {
			MallListResult mallResult = (MallListResult) result;
			List contents = mallResult.getItems();
			// Mall totals are a record count turned into pages of 21, rounded up: 43 records give
			// 43/21 + 1 = 3 pages, 42 give 2. Zero records leave the total at 0.
			int records = Integer.parseInt(mallResult.getTotal());
			// parseInt above throws NumberFormatException on a non-numeric total. Starting from
			// the raw count makes zero records give zero pages.
			int totalPages = records;
			if (records != 0) {
				if (records % 21 == 0) {
					totalPages = records / 21;
				} else {
					totalPages = records / 21 + 1;
				}
			}
			setMallTotalPages(totalPages);
			bindMallList(contents);

		} else if (result instanceof ActivityListResult) {
			ActivityListResult activityResult = (ActivityListResult) result;
			List contents = activityResult.getItems();
			// The activity total is used as the page count as it stands, without the division by
			// 21 applied to mall totals.
			int pages = Integer.parseInt(activityResult.getTotal());
			setActivityTotalPages(pages);
			bindActivityList(contents);

		}

	}

	@Override
	public void onCmdFinishAll(List results) {

	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This reads the superclass field, not the one this class declares; the top-bar labels and
		// title are set only when that field holds a TopBarConfig.
		if (super.titleBar instanceof TopBarConfig) {
			TopBarConfig topBarConfig = (TopBarConfig) super.titleBar;
			topBarConfig.setLeftText(getResources().getString(
					R.string.market_top_left_text));
			topBarConfig.setRightText(getResources().getString(
					R.string.market_top_right_text));
			setTitleText(getResources().getString(R.string.market_title_text));
		}
		marketLayout = (RelativeLayout) findViewById(R.id.market_layout_id);

		// The screen size is read here so toggleCategoryPopup can later size the popup to the full
		// screen.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		// 搜索框
		searchInput = (AutoCompleteTextView) findViewById(R.id.view_input_search);
		searchInput.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		// 选择区域分类
		initCategoryView();
		// 以下是选择区域
		dividerLine = (ImageView) findViewById(R.id.dirver_line_id);
		sortLayout = (RelativeLayout) findViewById(R.id.layout_sort_id);
		dividerLine.setVisibility(View.VISIBLE);
		sortLayout.setVisibility(View.VISIBLE);

		bottomTick = (ImageView) findViewById(R.id.bottom_tin_selected_id);
		// initCategoryView ran before categoryText was found, which works because its pick
		// listener reads categoryText only when a district is picked.
		categoryText = (TextView) findViewById(R.id.category_text_id);
		categoryText.setText(getResources().getString(
				R.string.district_sort_top_text));
		categoryText.setOnClickListener(this);

		viewPager = (ViewPager) findViewById(R.id.vPager);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}
		});
		inflater = LayoutInflater.from(this);
		// 商场
		mallPage = inflater.inflate(R.layout.market_child_mall, null);
		// Each page is inflated and initialised before being added, so its list view, flipper and
		// adapter exist before any response is bound.
		initMallPage();
		pageViews.add(mallPage);
		// 活动
		activityPage = inflater.inflate(R.layout.market_child_activities, null);
		initActivityPage();
		pageViews.add(activityPage);
		// The adapter is built after both pages are in pageViews, so it covers both of them.
		pagerAdapter = new ViewPagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		// A tap on the page layout closes the district popup if it is open.
		marketLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				closeCategoryPopup();

			}
		});
		// The row lists are created before the first requests because the bind methods append to
		// them.
		mallItems = new ArrayList();
		activityItems = new ArrayList();
		// 请求数据
		refreshMall();
		// Both lists start loading at once, each at page 1.
		refreshActivities();
	}

	@Override
	protected void onDestroy() {
		// Removing the scroll listeners keeps end-of-list events from starting new requests after
		// the activity is destroyed.
		super.onDestroy();
		if (mallListView != null) {
			mallListView.setScrollListener((ListScrollListener) null);
		}
		if (activityListView != null) {
			activityListView.setScrollListener((ListScrollListener) null);

		}

	}

	@Override
	public void onDismiss() {
		// Shows the category popup again, then clears the popup's dismiss listener so a later
		// dismiss does not reopen it.
		showCategoryPopup();
		categoryPopup.setOnDismissListener(null);

	}
}
