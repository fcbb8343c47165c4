/*
 * Shows the attention items that match a keyword and type passed in by the previous screen, and
 * keeps each row's attention flag current. onCreate reads the extras, points the adapter at the
 * type and calls reload, which resets the page and sends a SearchAttentionCmd. The result comes
 * back through onCmdExecuted, which records the returned page and hands the items to showResults;
 * that method turns each item into a string map in results and switches the flipper to content or
 * empty. The activity is registered with ListenerRegistry from onCreate until onDestroy, so
 * onAddOk can mark a row as attended while the screen is alive.
 */
package com.priribex.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.priribex.R;
import com.priribex.tracker.ActivityConfig;
import com.priribex.tracker.ActivityStyleWithIcon;
import com.priribex.adapter.AttentionSearchAdapter;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.priribex.activity.MyListActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.SearchAttentionCmd;
import com.priribex.cmd.AttentionItem;
import com.priribex.cmd.AttentionListResult;
import com.priribex.util.AttentionAddListener;
import com.priribex.util.ListenerRegistry;
import com.priribex.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

public class UserAddAttentionSearchResultActivity extends MyListActivity implements CmdCallback, AttentionAddListener {
	
	/**
	 * Keyword typed by the user; it is both the page title and the "key" request parameter, and
	 * stays null if no extras arrived.
	 */
	private String userAttentionKey;
	private String userAttentionType; 
	/**
	 * Row maps shared with the list view through setItems; positions in onAddOk index into this
	 * list.
	 */
	private ArrayList results;
	/**
	 * Assigned only in createAdapter, so it is null until the base class has asked for the
	 * adapter.
	 */
	private AttentionSearchAdapter adapter;
	
	/**
	 * 載入從前一頁傳來的參數
	 */
	@Override
	protected void readIntentExtras() {
		Bundle bundle = getIntent().getExtras();
		// Without extras both fields stay null, so the title and the "type" and "key" parameters
		// are null too.
		if(bundle != null){
			userAttentionKey = bundle.getString("userAttentionKey");//載入用戶輸入文字
			userAttentionType = bundle.getString("userAttentionType");//載入用戶選擇類別
		}
	}

	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityStyleWithIcon();
	}
	
	/**
	 * The bundle should carry userAttentionKey and userAttentionType, which readIntentExtras reads
	 * back.
	 */
	public static void start(Activity activity, Bundle bundle){
		Intent intent = new Intent(activity, UserAddAttentionSearchResultActivity.class);		
		if(bundle != null){
			intent.putExtras(bundle);
		}
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.user_attention_search_result_layout);
	}

	/**
	 * Activity建立時的實作方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText(userAttentionKey);//title顯示用戶輸入文字
		results = new ArrayList();
		// Relies on createAdapter having run inside super.onCreate; calling this before that point
		// would hit a null adapter.
		adapter.setAttentionType(userAttentionType);
		showLoading();//顯示讀取圖
		reload();//重讀資料
		ListenerRegistry.getInstance().addListener(this); //新增關注監聽者
	}
	
	/**
	 * 設置每次Activity關閉時候的呼叫實作方法
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ListenerRegistry.getInstance().removeListener(this); //移除關注監聽者
	}

	@Override
	protected void loadData() {
		reload();
	}

	/**
	 * 重新取資料的實作方法
	 */
	@Override
	protected void onRefresh() {
		// The list and results are emptied before reload resets the page, so the first page is not
		// appended to old rows.
		resetList();//1.清空舊資料
		results.clear();//2.清空舊結果
		reload();//3.重讀資料
	}

	@Override
	protected int getFlipperId() {
		return R.id.view_flipper;
	}
	
	/**
	 * 呼叫出在下層的PullListView(MyListView)
	 */
	@Override
	protected MyListView createListView() {
		return (MyListView)findViewById(R.id.view_user_attention_list);
	}
	
	/**
	 * 呼叫出資料適配器
	 */
	@Override
	protected BaseListAdapter createAdapter() {
		adapter = new AttentionSearchAdapter(this);
		return adapter;
	}

	/**
	 * PullListView(MyListView)將資料接回來的回圈,
	 * 當PullListView的顯示項目數不小於total,也就是後端帶回來的顯示項目限制
	 * 則不會執行add所填入的新資料
	 */
	private void showResults(List users){
		MyListView listView = getMyListView();
		// After a pull-to-refresh the old rows are dropped here and the view's refresh state is
		// reset before new rows are added.
		if(listView.isRefreshing()){
			results.clear();
			listView.resetState();
		}
		int size = users.size();
		WeakHashMap<String, String> record = null;
		// Rows are appended only while fewer than the total count are loaded; for example, with a
		// total of 20 and 20 loaded, a further page is ignored and only the content or empty state
		// is updated.
		if(listView.getLoadedCount() < getTotalCount()){
			for(int i = 0 ; i < size; i++){
				AttentionItem user = (AttentionItem)users.get(i);
				record = new WeakHashMap<String,String>();
				record.put("id", user.getId());//關注編號
				record.put("name", user.getName());//關注名稱
				record.put("ad", user.getAd());//關注廣告
				record.put("resid", user.getResId());//關注圖片來源
				record.put("contentFlag",user.getContentFlag());//關注圖片右上角的標籤
				record.put("isAttention",user.getIsAttention());//是否加到我的關注過
				results.add(record);
			}			
			listView.setItems(results);
		}
		// Flipper child 1 holds the list and child 2 the empty view; the choice follows whether
		// the adapter has any rows.
		if(!listView.getAdapter().isEmpty()){
			showContent();
		}else{
			showEmpty();
		}
		finishLoading();
		hideLoading();
	}
	
	/**
	 * 重設頁面數,執行送出執行緒前的初始化動作
	 */
	private void reload(){
		resetPage();
		requestSearch();
	}
	
	/**
	 * 送出執行緒,執行載入資料的動作
	 */
	private void requestSearch(){
		HashMap<String,String> param = new HashMap<String,String>();
		param.put("type",  userAttentionType);//關注類別
		param.put("key", userAttentionKey);//關鍵字
		// The page number comes from getCurrentPage, which reload has just reset through
		// resetPage.
		param.put("curPage", String.valueOf(getCurrentPage()));
		List commands = new ArrayList();
		commands.add(new SearchAttentionCmd(param, this));//呼叫SearchAttentionCmd來執行執行緒，參數一：送出的參數，參數二：本CmdCallback的實例
		CmdExecutor cmdx = new CmdExecutor(commands,this,this);//參數二：整個Activity的本身實例
		try {
			cmdx.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void showContent(){
		showFlipperChild(1);
	}
	
	private void showEmpty(){
		showFlipperChild(2);
	}
	
	
	/**
	 * ((CmdExecutor)cmdx).execute();
	 * 呼叫上一行才會啟動執行緒,執行緒內容完成後呼叫此Callback方法,将结果和命令發回給Activity
	 */
	@Override
	public void onCmdExecuted(Object cmdResult) {
		if(cmdResult instanceof AttentionListResult){
			AttentionListResult result = (AttentionListResult) cmdResult;
			// A non-null curPage must be numeric, because Integer.parseInt throws on any other
			// text.
			String cp = result.getCurPage();
			if(cp != null){
				setCurrentPage(Integer.parseInt(cp));//設定當前頁數
			}
			showResults(result.getItems());//顯示回傳的關注清單
		}		
	}

	/**
	 * ((CmdExecutor)cmdx).execute();
	 * 呼叫上一行才會啟動執行緒,全部執行完成後呼叫此Callback方法
	 */
	@Override
	public void onCmdFinishAll(List prop) {
		
	}

	/**
	 * 執行緒的例外處理
	 */
	@Override
	public void onCmdException(Exception exception) {
		if(!getMyListView().getAdapter().isEmpty()){
			showContent();
		}else{
			showEmpty();
		}
		finishLoading();
	}

	/**
	 * 在關注新增成功監聽者做完後執行的動作,這邊是將選到的項目的關注狀態改為Y
	 */
	@Override
	public void onAddOk(int position) {
		// Positions at or beyond the size of results are ignored, so a callback for a row that no
		// longer exists changes nothing.
		if(results != null && position < results.size()){
			WeakHashMap<String,String> weakHashMap = (WeakHashMap)results.get(position);
			// The map is changed in place and the adapter is told to redraw, so the row shows the
			// added state without a new request.
			weakHashMap.put("isAttention", "Y");
			getAdapter().notifyDataSetChanged();
		}
	}

	@Override
	public void onAddFail(int position) {
		
	}

	@Override
	public void onUpdate2AddState(String toAddId, String userId) {
		
	}
}
