/*
 * Lists items the user can follow, in three categories switched by tabs: "MALL", "VBIZ" and
 * "SHOP". attentionType holds the current category and is sent with the page number in
 * SearchAttentionCmd. onCmdExecuted stores the returned page, and showAttentionList appends its
 * items as maps to attentionList and hands them to the list view. A flipper switches between
 * loading (child 0), list (child 1) and empty (child 2) views. The search icon opens
 * SearchActivity for the current category, and onAddOk marks a row as followed.
 */
package com.priribex.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.priribex.R;
import com.priribex.tracker.ActivityConfig;
import com.priribex.tracker.ActivityStyleWithIcon;
import com.priribex.adapter.AttentionSearchAdapter;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.priribex.activity.MyListActivity;
import com.priribex.activity.SearchActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.AttentionItem;
import com.priribex.cmd.AttentionListResult;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.SearchAttentionCmd;
import com.priribex.util.AttentionAddListener;
import com.priribex.util.ListenerRegistry;
import com.priribex.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;

public class UserAddAttentionActivity extends MyListActivity implements CmdCallback,AttentionAddListener{
	private Button marketButton;
	private Button brandButton;
	private Button storeButton;
	/**
	 * Holds every row loaded so far, in display order, each a map with keys id, name, ad, resid,
	 * contentFlag and isAttention. onAddOk looks rows up by this index.
	 */
	private ArrayList attentionList;
	private String attentionType;
	private ActivityStyleWithIcon presenter;
	private AttentionSearchAdapter adapter;
	
    /*************************************************************
     * 启动Activity的方法
     *************************************************************/
    public static void start(Activity activity){
    	Intent intent = new Intent(activity,UserAddAttentionActivity.class);
    	ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
    	activity.startActivity(intent);
    	activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
	
    /*************************************************************
     * 显示关注列表数据
     *************************************************************/
    private void showAttentionList(List list){
        MyListView listView = getMyListView();
        // On a pull-to-refresh, old rows are cleared only when the reply arrives, so they stay
        // visible until then.
        if (listView.isRefreshing()) {
            attentionList.clear();
            listView.onRefreshComplete();
        }
        
        int size = list.size();
        // Items are appended only while the view's loaded page is below getPageCount(). Otherwise
        // this page's items are dropped, but the view switch below still runs.
        if (listView.getLoadedPage() < getPageCount()) {
            for (int i = 0; i < size; i++) {
            	AttentionItem attention = (AttentionItem) list.get(i);

                WeakHashMap map = new WeakHashMap();
                map.put("id", attention.getId());
                map.put("name", attention.getName());
                map.put("ad", attention.getAd());
                map.put("resid", attention.getResId());
                map.put("contentFlag", attention.getContentFlag());
                map.put("isAttention", attention.getIsAttention());

                attentionList.add(map);
            }
            // The whole accumulated list is set again on each page, not just the new rows.
            listView.setData(attentionList);
        }
        // The choice between list and empty views depends on the adapter's contents after setData.
        if (!listView.getAdapter().isEmpty()) {
        	this.showListView();
        } else {
        	this.showEmptyView();
        }

		finishLoading();
		finishLoading();
    }
	
	
    /*************************************************************
     * 页面重新加载
     *************************************************************/
    private void reloadList(){
    	// onRefresh clears the rows and requests the first page, and the loading view covers the
    	// list while that runs.
    	onRefresh();
    	this.showLoadingView();
    }
    
    /*************************************************************
     * 选择关注类别 - 商场
     *************************************************************/
	private void selectMarketTab(){
		marketButton.setSelected(true);
	    brandButton.setSelected(false);
	    storeButton.setSelected(false);
	}

	/*************************************************************
     * 选择关注类别 - 品牌
     *************************************************************/
	private void selectBrandTab(){
		marketButton.setSelected(false);
	    brandButton.setSelected(true);
	    storeButton.setSelected(false);
	}

	/*************************************************************
     * 选择关注类别 - 门店
     *************************************************************/
	private void selectStoreTab(){
		brandButton.setSelected(false);
	    marketButton.setSelected(false);
	    storeButton.setSelected(true);
	}
	
	private void loadFirstPage(){
		// The page is reset first so the request sends the first page number.
		resetPage();
		this.requestAttentionPage();
	}
	
	private void requestAttentionPage(){
       Map args = new HashMap();
       args.put("type",attentionType);
       // The page number is sent as a decimal string, e.g. "1".
       args.put("curPage", String.valueOf(getCurrentPage()));

       List cmds=new ArrayList();
	   SearchAttentionCmd cmd = new SearchAttentionCmd(args, this);
	   cmds.add(cmd);
	   CmdExecutor executor = new CmdExecutor(cmds,this,this);
	   try {
			executor.execute();
	   } catch (JSONException e) {
		    e.printStackTrace();
	   }
	}
	
	private void showLoadingView(){
		// Indices 0, 1 and 2 must match the child order of view_flipper in the layout.
		this.showFlipperChild(0);
	}
	
	private void showListView(){
		this.showFlipperChild(1);
	}
	
	private void showEmptyView(){
		this.showFlipperChild(2);
	}
	
    @Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityStyleWithIcon();
	}

    @Override
	protected void setLayout() {
		setContentView(R.layout.user_add_attention);
	}
	
	@Override
	protected int getFlipperId() {
		return R.id.view_flipper;
	}

	@Override
	protected void loadData() {
		this.loadFirstPage();
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        marketButton = (Button) findViewById(R.id.button_navigation_market);
	    marketButton.setOnClickListener(this);
	    
	    brandButton = (Button) findViewById(R.id.button_navigation_brand);
	    brandButton.setOnClickListener(this);
	    
	    storeButton = (Button) findViewById(R.id.button_navigation_store);
	    storeButton.setOnClickListener(this);
	    
	    setTitleText(getString(R.string.user_add_attention));
        
		if(titleBar instanceof ActivityStyleWithIcon){
			presenter = (ActivityStyleWithIcon) titleBar;
			presenter.setRightIcon(R.drawable.zoom_pin);
		}
	    
	    attentionList = new ArrayList();
	    // The default category is "MALL". attentionType and the adapter's type are always set
	    // together.
	    attentionType = "MALL";
	    // This relies on createAdapter having filled adapter by the time super.onCreate returns.
	    adapter.setType("MALL");
	    this.selectMarketTab();
	    this.loadFirstPage();
	    
	    ListenerRegistry.getInstance().register(this);
	    
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ListenerRegistry.getInstance().unregister(this);
    }
    
	@Override
	protected void onRefresh() {
		// The base list state is reset and the local rows cleared before the first page is
		// requested again.
		resetList();
        attentionList.clear();
        this.loadFirstPage();
	}
	
	@Override
	protected MyListView createListView() {
		return (MyListView) findViewById(R.id.view_user_attention_list);
	}
	
	@Override
	protected BaseListAdapter createAdapter() {
		// The adapter is kept in a field so the tab handlers can change its type.
		adapter = new AttentionSearchAdapter(this);
	    return adapter;
	}
	
	@Override
	public void onAddFail(int dataIndex) {
		
	}
	
	@Override
	public void onAddOk(int dataIndex) {
		// The index is checked against the loaded rows. Setting "Y" and notifying the adapter
		// redraws that row as followed.
		if(attentionList != null && dataIndex < attentionList.size()){
			WeakHashMap dataMap = (WeakHashMap) attentionList.get(dataIndex);
			dataMap.put("isAttention", "Y");
			getAdapter().notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		
		int id = view.getId();
		
		switch(id){
			case R.id.view_right_layout_icon:
				Bundle bundle = new Bundle();
				bundle.putString("searchType", "addAttentionSearch");
				// searchTitle carries the category code, e.g. "SHOP" on the store tab.
				bundle.putString("searchTitle", attentionType);
				SearchActivity.start(this,bundle);
				break;
			case R.id.button_navigation_market:
				// A tab acts only when switching from another category. Tapping the current tab
				// does nothing, so "MALL" → market tab makes no request.
				if(attentionType.equals("VBIZ") || attentionType.equals("SHOP")){
					attentionType = "MALL";
					adapter.setType("MALL");
				    this.selectMarketTab();
				    this.reloadList();
				}
				break;
			case R.id.button_navigation_brand:
				if(attentionType.equals("MALL") || attentionType.equals("SHOP")){
					attentionType = "VBIZ";
					adapter.setType("VBIZ");
				    this.selectBrandTab();
				    this.reloadList();
				}
				break;
			case R.id.button_navigation_store:
				if(attentionType.equals("MALL") || attentionType.equals("VBIZ")){
					attentionType = "SHOP";
					adapter.setType("SHOP");
				    this.selectStoreTab();
				    this.reloadList();
				}
				break;
				
		}
	}
	
	@Override
	public void onCmdException(Exception e) {
		// On failure, the screen keeps whatever rows are already loaded or shows the empty view.
		if (!getMyListView().getAdapter().isEmpty()) {
			this.showListView();
		} else {
			this.showEmptyView();
		}
		finishLoading();
	}
	
	@Override
	public void onCmdExecuted(Object resultObj) {
		if(resultObj instanceof AttentionListResult){
			AttentionListResult results = (AttentionListResult) resultObj;
			String curPageNoStr = results.getCurPage();
			if(curPageNoStr != null){
				// A null page leaves the current page unchanged. Otherwise the value must be a
				// decimal integer string for parseInt.
				int curPageNo = Integer.parseInt(curPageNoStr);
				setCurrentPage(curPageNo);
			}
	          
			// This local list holds only this reply's items. It hides the field of the same name
			// that accumulates all rows.
			List attentionList = results.getList();
			this.showAttentionList(attentionList);
		}
	}
	
	@Override
	public void onCmdFinishAll(List cmdQueue) {
		
	}
	
	@Override
	public void onUpdate2AddState(String logoId, String state) {
		
	}
}
