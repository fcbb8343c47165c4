/*
 * Shows the user's collections as a paged list. onCreate and onRefresh call reload, which resets
 * the page and sends a CollectionListCmd with no parameters. onCmdExecuted passes the items to
 * showCollections, which copies each item's fields into a string map in collections and switches
 * the flipper to the list or the empty view. onCmdException makes the same choice from whatever
 * rows are already loaded.
 */
package com.priribex.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.priribex.R;
import com.priribex.tracker.ActivityConfig;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.priribex.adapter.CollectionAdapter;
import com.priribex.activity.MyListActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CollectionItem;
import com.priribex.cmd.CollectionListCmd;
import com.priribex.cmd.CollectionListResult;
import com.priribex.cmd.CollectionLocation;
import com.priribex.widget.MyListView;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

public class UserCollectionActivity extends MyListActivity implements CmdCallback{
	
	/**
	 * Row maps given to the list view; onRefresh and a refreshing list view clear it before the
	 * next page is stored.
	 */
	private ArrayList collections;
	
	public static void start(Activity activity){
		Intent intent = new Intent(activity, UserCollectionActivity.class);
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	@Override
	protected ActivityConfig createActivityConfig() {
		// The plain ActivityConfig is used, so no title bar icons are set up on this screen.
		return new ActivityConfig();
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.user_collection);
	}
	
	/**
	 * 呼叫出在下層的PullListView(MyListView)
	 */
	@Override
	protected MyListView createListView() {
		return (MyListView)findViewById(R.id.view_user_collection_list);
	}
	
	/**
	 * 呼叫出資料適配器
	 */
	@Override
	protected BaseListAdapter createAdapter() {
		return new CollectionAdapter(this);
	}
	
	@Override
	protected int getFlipperId() {
		return R.id.view_flipper;
	}

	@Override
	protected void loadData() {
		reload();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText(getString(R.string.user_collection));//設置使用者收藏頁面的title
		//在首次開啟Activity時都會進行下列動作
		collections = new ArrayList();
		reload();
	}
	
	/**
	 * 重新整理時所呼叫的方法,執行clearRecords與reload
	 */
	@Override
	protected void onRefresh() {
		// The list view and the data are cleared before the page reset, so the reload starts from
		// the first page.
		resetList();
		collections.clear();
		reload();
	}

	/**
	 * PullListView(MyListView)將資料接回來的回圈,
	 * 當PullListView的顯示項目數不小於total,也就是後端帶回來的顯示項目限制
	 * 則不會執行add所填入的新資料
	 */
	private void showCollections(List items){
		MyListView listView = getMyListView();
		if(listView.isRefreshing()){
			collections.clear();
			listView.resetState();
		}
		int size = items.size();
		WeakHashMap<String, String> record = null;
		// Items are appended only while fewer than the total count are loaded; when the count is
		// reached, a further page only updates the content or empty state.
		if(listView.getLoadedCount() < getTotalCount()){
			for(int i = 0 ; i < size; i++){
				CollectionItem item = (CollectionItem)items.get(i);
				record = new WeakHashMap<String,String>();
				record.put("id", item.getId());//收藏id
				record.put("title", item.getTitle());//title顯示字
				record.put("type", item.getType());//收藏類別
				record.put("resid", item.getResId());//圖片來源
				record.put("imgHit", item.getImgHit());
				record.put("imgWid", item.getImgWid());
				CollectionLocation location = item.getLocation();//收藏位置物件
				// "name", "lon" and "lat" are present only for items that have a location, so the
				// adapter has to handle rows without those keys.
				if(location!=null){
					record.put("name", location.getName());
					record.put("lon", location.getLon());
					record.put("lat", location.getLat());
				}
				collections.add(record);
			}			
			listView.setItems(collections);
		}
		if(!listView.getAdapter().isEmpty()){
			showContent();
		}else{
			showEmpty();
		}
		finishLoading();
		hideLoading();
	}
	
	/**
	 * 重設頁面數,執行送出執行緒
	 */
	private void reload(){
		resetPage();
		requestCollections();
	}
	
	/**
	 * 送出執行緒,執行載入資料的動作
	 */
	private void requestCollections(){
		List commands = new ArrayList();
		commands.add(new CollectionListCmd(this));
		CmdExecutor cmdx = new CmdExecutor(commands,this,this);
		try {
			cmdx.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 顯示Item的內容
	 */
	private void showContent(){
		showFlipperChild(1);
	}
	
	private void showEmpty(){
		showFlipperChild(2);
	}

	@Override
	public void onCmdExecuted(Object cmdResult) {
		if(cmdResult instanceof CollectionListResult){
			CollectionListResult result = (CollectionListResult) cmdResult;
			showCollections(result.getItems());
		}
	}

	@Override
	public void onCmdFinishAll(List prop) {
		
	}

	@Override
	public void onCmdException(Exception exception) {
		// An error keeps any rows already loaded; the empty view appears only if there are none.
		if(!getMyListView().getAdapter().isEmpty()){
			showContent();
		}else{
			showEmpty();
		}
		finishLoading();
	}
}
