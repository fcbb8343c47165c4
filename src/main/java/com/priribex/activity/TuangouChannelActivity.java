/*
 * Shows group-buy deals for the current city and category, loaded page by page, and lets the user
 * switch category from a dialog. onCreate seeds the category list with a default entry and
 * registers for city and tab-button events. It then sends one request for the first page of deals
 * and another for the category list, and onSuccess tells the two replies apart by result type.
 * Deal rows accumulate in grouponItems through fillGrouponList, which also formats prices and
 * remaining time. On resume, the host MainActivity's navigation bar shows the title and current
 * category name, and the page history restarts with this screen's title.
 */
package com.priribex.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.priribex.R;
import com.priribex.cmd.CmdGetGrouponCategory;
import com.priribex.cmd.CmdGetGroupons;
import com.priribex.widget.CityChangedObserver;
import com.priribex.widget.CityChangedSubject;
import com.priribex.widget.MyListView;
import com.priribex.widget.TabNavigationBarButtonClickObserver;
import com.priribex.widget.TabNavigationBarButtonClickSubject;
import com.priribex.widget.TuangouListView;
import com.unionpay.upomp.parcel.MainActivityTab;
import com.unionpay.upomp.parcel.CategoryDialogClickListener;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.unionpay.upomp.parcel.TuangouListAdapter;
import com.unionpay.upomp.parcel.ResultListener;
import com.unionpay.upomp.parcel.CommandRequest;
import com.unionpay.upomp.parcel.TitleBar;
import com.unionpay.upomp.parcel.AppUtils;
import com.unionpay.upomp.parcel.PageHistory;
import com.unionpay.upomp.parcel.SharedPrefs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;

/**
 * 团购频道 - 团购栏目
 */
public class TuangouChannelActivity extends MyListActivity implements CityChangedObserver, TabNavigationBarButtonClickObserver, ResultListener {
	/** 当前的团购类别 */
	private String categoryId;
	/**
	 * Display name of the current category; findCategoryIndex matches on it, and onResume shows it
	 * on the navigation bar.
	 */
	private String categoryName;
	/** 团购类别列表 */
	private List categories;
	/** 列表数据 */
	private ArrayList grouponItems;
	/**
	 * Navigation bar of the host MainActivity, fetched on the first onResume and kept afterwards.
	 */
	private MainActivityTab helper;
	
	/**
	 * 完成时处理
	 */
	@Override
	public void onFinish() {		
	}

	/**
	 * 剩余时间
	 * @param endDate
	 */
	private long getRemainingMillis(String endDate) {
		// Zero is returned when endDate is null or fails to parse, and fillGrouponList then shows
		// 0 hours and 0 minutes.
		long millis = 0l;
		
		if (endDate != null) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				// An end date already in the past gives a negative difference.
				millis = format.parse(endDate).getTime() - System.currentTimeMillis();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}		
		
		return millis;
	}
	
	/**
	 * 成功时处理
	 * 
	 * @param results Object
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object results) {
									
		if (results != null) {
			if (results instanceof CmdGetGroupons.Results) {
				CmdGetGroupons.Results r =	(CmdGetGroupons.Results)results;
				
				String totalNum = r.getTotalNum();
				if (totalNum != null) {
					// A missing total leaves the previous one in place; a non-numeric value makes
					// parseInt throw NumberFormatException.
					setTotalCount(Integer.parseInt(totalNum));
				}
				
				fillGrouponList(r.getItems());
			} else if (results instanceof CmdGetGrouponCategory.Results) {
				CmdGetGrouponCategory.Results r = (CmdGetGrouponCategory.Results)results;
				// Server categories are appended after the default entry from initCategories, so
				// index 0 stays the default.
				categories.addAll(r.getItems());
			}
		}
	}

	/**
	 * 错误时处理
	 * 
	 * @param errorMsg String
	 */
	@Override
	public void onError(String errorMsg) {
		
	}
	
	@SuppressWarnings("unchecked")
	private void loadGroupons() {
		HashMap params = new HashMap();
		// The id "0" set by resetCategory is sent until another category id is set.
		params.put("cId", categoryId);
		params.put("curPage", String.valueOf(getCurrentPage()));
		
		List commands = new ArrayList();
		commands.add(new CmdGetGroupons(params, this));
		// Built without loading text or error message id, unlike the five-argument form used in
		// SignInTypeActivity.
		CommandRequest request = new CommandRequest(commands, this, this);
		try {
			request.send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@SuppressWarnings("unchecked")
	private void loadCategories() {
		List commands = new ArrayList();	
		// The category request takes no parameters and is sent only from onCreate.
		commands.add(new CmdGetGrouponCategory(this));
		CommandRequest request = new CommandRequest(commands, this, this);
		try {
			request.send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 重新加载
	 */
	public void reload() {
		// Loading is started here and ended by fillGrouponList.
		startLoading();
		loadGroupons();
	}
	
	/**
	 * 加载Groupon
	 * @param list 团购数据
	 */
	@SuppressWarnings("unchecked")
	protected void fillGrouponList(List list) {
		int size = list.size();
		CmdGetGroupons.Items item = null;
		Map listItem = null;
		String tgId, tgName, oldPrice, price, discount, joinNum, resid, endDate;
		String desc;
		MyListView listView = getMyListView();
		int current = listView.getDataCount();
		int listNum = getTotalCount();

		// Rows are added only while the list view holds fewer rows than the total. Once it is
		// full, a further reply just hides the footer.
		if (current < listNum) {
			for (int i = 0; i < size; i++) {
				item = (CmdGetGroupons.Items)list.get(i);
				listItem = new WeakHashMap();
				
				tgId     = item.getTgId();	
				tgName   = item.getTgName();		
				resid    = item.getResid();		
				price    = String.format(getString(R.string.tuangou_price_unit), item.getPrice());		
				oldPrice = String.format(getString(R.string.tuangou_old_price), item.getOldPrice());
				discount = String.format(getString(R.string.tuangou_discount), item.getDiscount());
				joinNum  = AppUtils.toRedHtml(item.getJoinNum()) + getString(R.string.tuangou_has_ordered);
				desc     = item.getDesc();
				
				// 剩余时间
				long millis = getRemainingMillis(item.getEndDate());
				// Example: 2.5 days is 216,000,000 ms, and 216000000 / 86400000 gives 2 days.
				// Exactly one day is not greater than 86,400,000, so it shows as 24 hours 0
				// minutes.
				if (millis > (86400L * 1000)) {
					endDate = String.format(getString(R.string.tuangou_remind_day), millis / (86400L * 1000));
				}
				else {
					int hour   = (int)(millis / (3600L * 1000));			
					// Example: 5,400,000 ms gives hour 1, and minute is (5400000 / 60000) % 60 =
					// 90 % 60 = 30.
					int minute = (int)((millis / (60L * 1000)) % 60);
					endDate = String.format(getString(R.string.tuangou_remind_time), hour, minute);
				}
				
				listItem.put("tgId",     tgId);
				listItem.put("tgName",   tgName);	
				listItem.put("old_price",oldPrice);
				listItem.put("price",    price);
				listItem.put("discount", discount);
				listItem.put("join_num", joinNum);
				listItem.put("endDate",  endDate);
				listItem.put("resid",    resid);
				
				listItem.put("desc",     desc);
				
				grouponItems.add(listItem);
			}
			
			if (grouponItems.size() >= listNum) {
				listView.hideFooter();
			}
			
			listView.setTotalCount(listNum);
			listView.setData(grouponItems);
		} else {
			listView.hideFooter();
		}
		
		if (!listView.getAdapter().isEmpty()) {
			// In this layout's flipper, child 1 is shown when there are rows and child 2 when the
			// adapter is empty, not 0 and 1.
			showFlipperChild(1);
		} else {
			showFlipperChild(2);
		}
		
		setLoading(false);
	}

	/**
	 * 标题栏按钮点击时显示类别对话框
	 */
	@Override
	public void onTabClicked() {
		// The category dialog is built with this activity as its context.
		showCategoryDialog(this);
	}

	/**
	 *  获取Tab的类型，以方便跳转
	 * 
	 * @return int
	 */
	@Override
	protected int getType() {
		return Window.FEATURE_NO_TITLE;
	}

	/**
	 * 创建标题控制器对象
	 */
	@Override
	protected TitleBar createTitleBar() {
		return null;
	}

	/**
	 *  获取当前Activity的Layout资源id
	 * 
	 * @return int
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.tuangou;
	}

	/**
	 * 切换城市时调用，重置类别并刷新列表
	 */
	@Override
	public void onCityChanged() {
		// The category returns to id "0" and its default name before the list is reset, so reload
		// asks for the default category.
		resetCategory();
		
		// 刷新列表
		resetList();
		reload();
	}
	
	/**
	 * TabNavigationBar选项卡重新选择时处理
	 */
	@Override
	public void onTabReselected() {
	}
	
	/**
	 * 获取列表的容器Id
	 * 
	 * @return 容器Id
	 */
	@Override
	protected int getFlipperId() {
		return R.id.vf_listView;
	}
	
	/**
	 * 错误处理
	 */
	@Override
	protected void onRetry() {
		reload();
	}
	
	/**
	 * 查找列表
	 * 
	 * @return MyListView
	 */
	@Override
	protected MyListView createListView() {
		return (TuangouListView) findViewById(R.id.lv_tuangou);
	}
	
	/**
	 * 创建列表Adapter
	 * 
	 * @return dn
	 */
	@Override
	protected BaseListAdapter createAdapter() {
		return new TuangouListAdapter(this);
	}

	/**
	 * Activity创建时调用
	 * 
	 * @param savedInstanceState Bundle
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Created before reload so that any reply has a list to append to.
		grouponItems = new ArrayList();
		
		initCategories();
		CityChangedSubject.getInstance().addObserver(this);	
		TabNavigationBarButtonClickSubject.getInstance().addObserver(this);
		
		// onSuccess handles each reply by its result type, so neither request depends on the
		// other.
		reload();		
		
		loadCategories();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CityChangedSubject.getInstance().removeObserver(this);
		TabNavigationBarButtonClickSubject.getInstance().removeObserver(this);
	}
	
	/**
	 * 初始化团购类别
	 */
	@SuppressWarnings("unchecked")
	private void initCategories() {
		resetCategory();
		
		// Always a fresh list holding only the default entry; server items are added later by
		// onSuccess.
		categories = new ArrayList();
		
		CmdGetGrouponCategory.Items item = new CmdGetGrouponCategory.Items();
		item.setCategoryId(categoryId);
		item.setCategoryName(categoryName);
		
		categories.add(item);
	}
	
	private void resetCategory() {
		categoryId   = "0";
		categoryName = getString(R.string.tuangou_category_all);		
	}
	
	/**
	 * 获取团购类别所有名称
	 * 
	 * @return 团购类别名称列表
	 */
	private CharSequence[] getCategoryNames() {
		int size = categories.size();
		// Names are returned in the order of categories, so a dialog index maps straight back to
		// categories.get(index).
		String[] names = new String[size];
		
		for (int i = 0; i < size; i++) {
		    CmdGetGrouponCategory.Items category = (CmdGetGrouponCategory.Items)categories.get(i);
			names[i] = category.getCategoryName();
		}
		
		return names;
	}
	
	/**
	 * 按键处理
	 * 
	 * @param keyCode int
	 * @param msg KeyEvent
	 * @return boolean
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		boolean result = true;
		
		// 关闭软件界面
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Passes this activity itself, whereas TopicActivity passes its parent; true is
			// returned so the back key is consumed.
			AppUtils.showQuitDialog(this);
		} else {
			result = super.onKeyDown(keyCode, msg);
		}

		return result;
	}
	
	/**
	 * 显示团购类别对话框
	 * 
	 * @param context Context
	 */
	public void showCategoryDialog(Context context) {
		CharSequence[] names = getCategoryNames();
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// The matching index becomes the checked item; -1 leaves no item checked.
		int selectedId = findCategoryIndex();
		
		builder.setTitle(R.string.tuangou_select_category);
		
		builder.setSingleChoiceItems(names, selectedId, new CategoryDialogClickListener(this, context));			
		builder.show();
	}
	
	/**
	 * 获取选择类别的Index
	 * 
	 * @return 类别对应的Index
	 */
	private int findCategoryIndex() {
		int index = -1;
		
		int size = categories.size();
		for (int i = 0; i < size; i++) {
			CmdGetGrouponCategory.Items item = (CmdGetGrouponCategory.Items)categories.get(i);
			
			// Matching is by name, so the first category with the current name wins, and a name
			// not in the list gives -1.
			if (item.getCategoryName().equals(categoryName)) {
				index = i;
				break;
			}
		}
		
		return index;
	}
	
	/**
	 * Activity恢复时调用
	 * 
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		// Clears the shared currentTabTag in MainActivity each time this screen resumes.
		MainActivity.currentTabTag = null;
		
		if (helper == null) {
			// The cast requires this activity to be hosted inside a MainActivity; otherwise it
			// throws ClassCastException.
			helper = ((MainActivity)getParent()).getNavigationBar();
		}
		
		helper.hideLeft();
		helper.showRight();
		helper.setRightText(categoryName);
		
		// An unset city name gives an empty string, so the title then ends with the dash.
		String name = SharedPrefs.getValue(getApplicationContext(), "cityName", "");
		String title = getString(R.string.tab_class_tuangou) + "-" + name;
		helper.setTitle(title);		
		
		// History is emptied and this title is added as the only entry, which WebViewActivity
		// reads back as its page title.
		PageHistory.clearHistory(getApplicationContext());
		PageHistory.addPage(getApplicationContext(), title);		
	}

	/** A category was chosen in the dialog: the rows of the old one go. */
	public void onCategoryChanged() {
		// Only the rows are reset; this method does not load the new category's data.
		resetList();
	}

	/**
	 * These static accessors let other classes read and change the private category state.
	 * getCategories hands out the live list, so changes made to it are seen by this activity.
	 */
	public static List getCategories(TuangouChannelActivity activity) {
		return activity.categories;
	}

	public static String getCategoryId(TuangouChannelActivity activity) {
		return activity.categoryId;
	}

	public static String getCategoryName(TuangouChannelActivity activity) {
		return activity.categoryName;
	}

	/**
	 * Setting the id or name here does not reload; loadGroupons reads categoryId on its next call.
	 */
	public static void setCategoryId(TuangouChannelActivity activity, String categoryId) {
		activity.categoryId = categoryId;
	}

	public static void setCategoryName(TuangouChannelActivity activity, String categoryName) {
		activity.categoryName = categoryName;
	}

	public static MainActivityTab getHelper(TuangouChannelActivity activity) {
		return activity.helper;
	}
}
