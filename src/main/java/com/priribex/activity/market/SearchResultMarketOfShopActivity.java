/*
 * Pages through a mall's shop search results. The search key comes from the extras and serves as
 * both title and keyword, and mallId comes from preferences. reload shows the loading child and
 * sends a CmdGetShopStore request for 20 items of the current page. onCmdExecuted records the
 * total count, passes mallId and the stored fragment name to the adapter, and hands the items to
 * onShopsLoaded. onShopsLoaded turns each item into a map appended to shopList, switches the
 * flipper to the list (child 1) or the empty view (child 2), and advances the page.
 */
package com.priribex.activity.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.priribex.R;
import com.priribex.tracker.ActivityConfig;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.priribex.adapter.ShopListAdapter;
import com.priribex.activity.MyListActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetShopStore;
import com.priribex.cmd.CmdGetShopStore.Items;
import com.priribex.cmd.CmdGetShopStore.Results;
import com.priribex.vo.PreferenceUtil;
import com.priribex.widget.MarketChildMallShoppingListView;
import com.priribex.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

/**
 * 首页搜索中卖场分类（包括大型卖场和卖场内部）的搜索结果界面
 * 
 *
 */
public class SearchResultMarketOfShopActivity extends MyListActivity implements CmdCallback{

	/**
	 * Used as both the screen title and the "key" search parameter.
	 */
	private String key;//卖场名称
	private MyListView listView;
	private ArrayList shopList;
	private String mallId;
	private String cid;
	
	/**
	 * 跳转到SearchResultMarketOfShopActivity界面
	 * 
	 * @param activity 前一Activity
	 * @param bundle 需要传递的Bundle
	 */
	public static void start(Activity activity,Bundle bundle) {
		Intent intent = new Intent(activity, SearchResultMarketOfShopActivity.class);
		if(bundle!=null){
			intent.putExtras(bundle);
		}
		ActivityTransition.setTransition(R.anim.in_from_right,R.anim.out_to_left);
		activity.startActivity(intent); 
		activity.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
	}
	
	@Override
	protected void setLayout() {
		setContentView(R.layout.search_result_market_of_shop_layout);
	}
	
	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityConfig();
	}
	
	@Override
	protected BaseListAdapter createAdapter() {
		return new ShopListAdapter(this);
	}
	
	@Override
	protected int getFlipperId() {
		return R.id.vf_market_child_mall_shopping_listView;
	}

	@Override
	protected void onLoadMore() {
		reload();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        setTitleText(key);
		shopList = new ArrayList();
		// Read from preferences under "mallId"; null when nothing is stored.
		mallId = PreferenceUtil.getString(getApplicationContext(), "mallId",null);
		reload();
	}

	/**
	 * 获取上一页传来的参数
	 */
	@Override
	protected void readIntentExtras() {
		Bundle extras = getIntent().getExtras();
		if(extras!=null){
			key = extras.getString("marketOfKey"); 
		}
	}

	@Override
	protected void onRefresh() {
		// The page is reset before reloading, so a refresh requests from the first page again.
		resetPage();
		reload();
	}

	@Override
	protected MyListView createListView() {
		listView = (MarketChildMallShoppingListView) findViewById(R.id.lv_market_child_mall_shopping_list);
		return listView;
	}

	public void showEmpty() {
		showFlipperChild(2);
	}
	
	/**
	 * 列表加载完成
	 * 
	 * @param shops  卖场集合
	 */
	public void onShopsLoaded(List shops) {
		MyListView listView = getMyListView();
		// During a pull-to-refresh the old rows are cleared, so the new page replaces the list
		// instead of being appended to it.
		if(listView.isRefreshing()) {
			shopList.clear();
			listView.clearItems();
		}
		WeakHashMap shopMap = null;
		int count = shops.size();
		// Items are added only while fewer rows are shown than the server total; for example, with
		// total 45 and 40 shown the next page is added, but with 45 shown an incoming page is
		// skipped.
		if(listView.getItemCount() < getTotalCount()) {
			for(int i=0; i<count; i++) {
				Items item = (Items)shops.get(i);
				 // One map per shop holds all eleven item fields under fixed string keys.
				 shopMap = new WeakHashMap();
				shopMap.put("shop_id",item.getShopId());
				shopMap.put("store_id",item.getStoreId());
				shopMap.put("floor_id",item.getFloorId());
				shopMap.put("storeName",item.getStoreName());
				shopMap.put("content",item.getContent());
				shopMap.put("resid",item.getResid());
				shopMap.put("phoneno",item.getPhoneno());
				shopMap.put("floor",item.getFloor());
				shopMap.put("tag",item.getTag());
				shopMap.put("cost",item.getCost());
				shopMap.put("contentFlag",item.getContentFlag());
				shopList.add(shopMap);
			}
			// The whole accumulated list is passed each time, not just the new page.
			listView.setItems(shopList);
		}
		// The adapter's contents, not this page's size, decide between the list view and the empty
		// view.
		if(!listView.getAdapter().isEmpty()) {
			showList();
		}else {
			showEmpty();
		}
		finishLoading();
		// The page counter advances after every load, so the next onLoadMore asks for the
		// following page.
		nextPage();
	}
	
	@Override
	public void onCmdExecuted(Object cmd) {
		if(cmd!=null ){
			if (cmd instanceof Results) {
				Results result = (Results) cmd;
				// A null total leaves the previous count unchanged; a non-numeric one throws
				// NumberFormatException from parseInt.
				String cnt = result.getTotalNum();
				if(cnt!=null){
					setTotalCount(Integer.parseInt(cnt));
				}
				
				List shops = result.getItems();
				// The value stored under "fragmentName" goes to the adapter's setFragmentName.
				String cityId = PreferenceUtil.getString(getApplicationContext(), "fragmentName",null);
				ShopListAdapter shopListAdapter = (ShopListAdapter) getAdapter();
				if (mallId != null) {
					shopListAdapter.setMallId(mallId);
				}
				if (cityId!= null) {
					shopListAdapter.setFragmentName(cityId);
				}
				onShopsLoaded(shops);
			}
		}

	}
	
	/** 
	 * 请求参数，加载列表数据
	 */
	private void reload() {
		showLoading();
		requestShops();
	}
	
	/**
	 * 加载店铺列表
	 */
	private void requestShops() {
		List cmdList = new ArrayList();
		HashMap map = new HashMap();
		map.put("id",mallId);
		map.put("cid",cid);
		map.put("floor_id","");
		map.put("key",key);
		map.put("tag","");
		// Page size is fixed at 20, and curPage comes from the base class's page counter.
		map.put("num","20");
		map.put("curPage",String.valueOf(getCurrentPage()));
		CmdGetShopStore shopCmd = new CmdGetShopStore(map, this);
		cmdList.add(shopCmd);
		CmdExecutor myCmdExcutor = new CmdExecutor(cmdList, this, this);
		try {
			myCmdExcutor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 显示正常列表（有数据）
	 */
	public void showList() {
		showFlipperChild(1);
	}
	
	@Override
	public void onCmdFinishAll(List lstSuccessCmd) {

	}

	@Override
	public void onCmdException(Exception ex) {
		// On failure the current rows stay shown, or the empty view appears. Because nextPage is
		// not called, the next load asks for the same page again.
		if(!getMyListView().getAdapter().isEmpty()) {
			showList();
		}else {
			showEmpty();
		}
		finishLoading();
		
	}

}
