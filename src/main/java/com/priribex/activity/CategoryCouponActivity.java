/*
 * Lists the brands of one industry chosen by the launching bundle, which supplies type, id and
 * name. Each page is requested with CmdGetBizcards, ten rows at a time. Rows build up in
 * couponItems, with the same refresh, paging and follow-count handling as the hot-brand list. The
 * id goes to c1Id when type is "C1" and to c2Id otherwise. The name taken from the extras becomes
 * the title.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.priribex.R;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetBizcards;
import com.priribex.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

public class CategoryCouponActivity extends AttentionListActivity implements CmdCallback {
	/**
	 * Holds every loaded row as a map keyed by bizcardId, bizcardName, couponName, resid, ad and
	 * attentionNum.
	 */
	private ArrayList couponItems;
	private String id;
	private String type;
	private String name;
	/**
	 * 入口方法，跳转到此Activity
	 * @param parent 父Activity
	 * @param bundle 传入数据
	 */
    public static void launch(Activity parent, Bundle bundle){
		Intent intent = new Intent(parent, CategoryCouponActivity.class);
		// Without a bundle no extras are set, yet requestCoupons needs type, so callers must pass
		// one.
		if(bundle != null){
			intent.putExtras(bundle);
		}
        parent.startActivity(intent);
        parent.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
	/**
	 * 请求数据方法
	 */
	private void requestCoupons(){
		HashMap map = new HashMap();
		map.put("type", type);
		// Only the exact value "C1" uses c1Id; any other type, such as "C2" with id "305", is sent
		// as c2Id=305.
		if(type.equals("C1")){
			map.put("c1Id", id);
		}else{
			map.put("c2Id", id);
		}
		map.put("num", "10");
		map.put("curPage", String.valueOf(getCurrentPage()));

		List cmdList = new ArrayList();
		cmdList.add(new CmdGetBizcards(map, this));
		CmdExecutor executor = new CmdExecutor(cmdList,
				this, this);
		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 获取窗口携带信息，主要为得到行业类型、id和名称
	 */
	@Override
	protected void readIntentExtras(){
    	Intent intent = getIntent();
    	Bundle bundle = intent.getExtras();
    	// Without extras, type, id and name all stay null.
    	if(bundle != null){
    		type = bundle.getString("type");
    		id = bundle.getString("id");
    		name = bundle.getString("name");
    	}
	}
	/**
	 * 请求数据命令执行前执行，此处不做处理
	 */
	@Override
	public void onCmdFinishAll(List cmds) {
	}
	/**
	 * 请求出错时显示空视图
	 */
	@Override
	public void onCmdException(Exception e) {
		// A failed request shows the empty view and stops the refresh and load-more indicators.
		showEmptyView();
		finishRefresh();
		finishLoading();
	}
	/**
	 * 加载显示，取回数据后，对数据进行分析并处理
	 */
	@Override
	public void onCmdExecuted(Object result) {
		if(result != null){
			if(result instanceof CmdGetBizcards.Results){
				CmdGetBizcards.Results results = (CmdGetBizcards.Results)result;
				String total_num = results.getTotalNum();
				if(total_num != null){
					setTotalCount(Integer.parseInt(total_num));
				}
				List items = results.getItems();
				showCoupons(items);
			}
		}
	}
	/**
	 * 列表显示方法
	 * @param items 要显示的列表，转换为WeakHashMap后放入列表
	 */
	@SuppressWarnings("unchecked")
	protected void showCoupons(List items){
		MyListView listView = getMyListView();
    	if(listView.isRefreshing()){
    		couponItems.clear();
    		listView.clearItems();
    	}
		int size = items.size();
		// Same rule as the hot-brand list: pages are appended only while fewer rows are shown than
		// the server's total.
		if(listView.getItemCount() < getTotalCount()){

			for(int i=0; i<size; i++){
				CmdGetBizcards.Items item = (CmdGetBizcards.Items)items.get(i);
				
				WeakHashMap map = new WeakHashMap();
				map.put("bizcardId", item.getBizcardId());
				map.put("bizcardName", item.getBizcardName());
				map.put("couponName", item.getCouponName());
				map.put("resid", item.getResId());
				map.put("ad", item.getAd());
				map.put("attentionNum", item.getAttentionNum());
				
				couponItems.add(map);
			}
			listView.setItems(couponItems);
		}

		if(!listView.getAdapter().isEmpty()){
			showList();
		}else{
			showEmptyView();
		}
		finishRefresh();
		finishLoading();
	}

	/**
	 * 设置界面布局
	 */
	@Override
	protected void setLayout() {
		this.setContentView(R.layout.search_result);
	}
	/**
	 * 获得标题
	 */
	@Override
	protected String getTitleText() {
		// The extras are read here, so name is set whenever the title is requested.
		readIntentExtras();
		return this.name;
	}
	/**
	 * 点击关注后，需要将存储中的关注数加1
	 * @param type 关注类型
	 * @param id 品牌id
	 */
	@Override
	protected void onAttentionChanged(String type, String id) {
		//判断刷新内存关注状态
        for(int i=0; i<couponItems.size(); i++){
        	WeakHashMap map = (WeakHashMap)couponItems.get(i);
        	if(id.equals(map.get("bizcardId"))){
        		// A "3" becomes "4". A null or non-numeric count makes Integer.valueOf throw.
        		map.put("attentionNum", String.valueOf(Integer.valueOf((String)map.get("attentionNum")).intValue() + 1));
        	}
        }
	}
	/**
	 * 刷新时候显示的方法
	 */
	@Override
	protected void onRefresh() {
		// showCoupons sees isRefreshing and replaces the rows instead of appending them.
		reloadData();
	}
	/**
	 * 加载更多时候调用方法
	 */
	@Override
	protected void onLoadMore() {
		// loadMore has already advanced the page, so the next page is fetched.
		reloadData();
	}
	/**
	 * 重新刷新数据，生成命令等，开始行动
	 */
	protected void reloadData(){
    	// startLoading pairs with the finishLoading calls in showCoupons and onCmdException.
    	startLoading();
    	requestCoupons();
	}
	/**
	 * 窗口生成第一次调用方法，初始化列表数据并加载
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // couponItems must exist before the first load, because showCoupons writes to it.
        couponItems = new ArrayList();
    	reloadData();		
	}
}
