/*
 * Lists the user's attentions and lets the user remove them in an edit mode. onCreate and
 * onRefresh call reload, which sends an AttentionListCmd; onCmdExecuted passes the items to
 * showList, which builds string maps in list. The right title icon switches between mode 1 and
 * mode 2: in mode 2 each onReady2Cancel removes a row and queues its id by type, and leaving mode
 * 2 sends the queued ids through AttentionCancelManager. The left icon opens
 * UserAddAttentionActivity; add callbacks set attentionChanged, which makes onResume reload the
 * whole list.
 */
package com.priribex.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.priribex.R;
import com.priribex.tracker.ActivityConfig;
import com.priribex.tracker.ActivityDetailPresenter;
import com.priribex.adapter.AttentionAdapter;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.priribex.activity.MyListActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.AttentionItem;
import com.priribex.cmd.AttentionListCmd;
import com.priribex.cmd.AttentionListResult;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.manager.AttentionCancelManager;
import com.priribex.util.AttentionAddListener;
import com.priribex.util.AttentionCancelListener;
import com.priribex.util.ListenerRegistry;
import com.priribex.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

public class UserAttentionActivity extends MyListActivity implements CmdCallback, AttentionCancelListener, AttentionAddListener{
	
	/**
	 * Set only when the base title bar is an ActivityDetailPresenter; toggleEditMode uses it
	 * without a null check.
	 */
	private ActivityDetailPresenter titleBar;
	private int mode;//編輯模式狀態:1為一般模式,2為編輯模式(右上角按鈕為打勾)
	private boolean attentionChanged;
	private ArrayList list;
	
	private List vbizIds = new ArrayList();//待取消的VBIZ類型id清單
	private List mallIds = new ArrayList();//待取消的商場id清單
	private List shopIds = new ArrayList();//待取消的商店id清單
	/**
	 * Maps a type name to one of the three id lists above; the list object itself is stored, so
	 * ids added later appear without another put.
	 */
	private HashMap pendingCancels = new HashMap();//關注類型_關注id的對照表
	
	public static void start(Activity activity){
		Intent intent = new Intent(activity, UserAttentionActivity.class);
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityDetailPresenter();
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.user_attention);
	}

	@Override
	protected int getFlipperId() {
		return R.id.view_flipper;
	}
	
	/**
	 * 載入資料的Callback方法
	 */
	@Override
	protected void loadData() {
		reload();
	}
	
	@Override
	protected MyListView createListView() {
		return (MyListView)findViewById(R.id.view_user_attention_list);
	}
	
	/**
	 * 呼叫出資料適配器
	 */
	@Override
	protected BaseListAdapter createAdapter() {
		return new AttentionAdapter(this);
	}
	
	
	
	/**
	 * 顯示用戶關注清單
	 * @param result
	 */
	private void showList(List result){
		MyListView listView = getMyListView();
		if(listView.isRefreshing()){
			list.clear();
			listView.resetState();
		}
		int size = result.size();
		WeakHashMap<String, String> record = null;
		// Rows are appended only while fewer than the total count are loaded; once the count is
		// reached, a further page only updates the content or empty state.
		if(listView.getLoadedCount() < getTotalCount()){
			for(int i = 0 ; i < size; i++){
				AttentionItem item = (AttentionItem)result.get(i);
				record = new WeakHashMap<String,String>();
				record.put("id", item.getId());//id
				record.put("name", item.getName());//標題字
				record.put("type", item.getType());//類別
				record.put("ad", item.getAd());//左標文字
				record.put("resid", item.getResId());//圖片來源
				record.put("contentFlag", item.getContentFlag());//圖片標籤
				record.put("contentFlag2", item.getContentFlag2());//圖片標籤2
				list.add(record);
			}			
			listView.setItems(list);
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
	 * 將選取的關注項目移出清單,並依類別加入待取消清單
	 */
	@Override
	public void onReady2Cancel(int position) {
		// Positions at or beyond the list size are ignored.
		if(list != null && position < list.size()){
			// The row leaves the screen at once, before any cancel request is sent.
			WeakHashMap weakHashMap = (WeakHashMap)list.remove(position);//將選擇到的物件取出
			getAdapter().notifyDataSetChanged();
			
			String id = (String)weakHashMap.get("id");//取得id
			String type = (String) weakHashMap.get("type");//取出類別
			// Only VBIZ, MALL and SHOP are queued; a row of any other type is removed from view
			// but not sent for cancelling. For example, removing a VBIZ row "a" and a SHOP row "b"
			// leaves pendingCancels as {VBIZ: [a], SHOP: [b]}.
			if("VBIZ".equals(type)){
				vbizIds.add(id);//將id放入VBIZ類型id的暫存陣列中
				pendingCancels.put(type, vbizIds);//將<類別,此類別下的id陣列>放入待取消清單中
			}else if("MALL".equals(type)){//商場
				mallIds.add(id);
				pendingCancels.put(type, mallIds);
			}else if("SHOP".equals(type)){//商店
				shopIds.add(id);
				pendingCancels.put(type, shopIds);
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText(getString(R.string.user_attention));
		if(super.titleBar instanceof ActivityDetailPresenter){
			titleBar = (ActivityDetailPresenter)super.titleBar;
			titleBar.setLeftIcon(R.drawable.add);
			titleBar.setRightIcon(R.drawable.edit);
		}
		// Starts in the normal mode, where the right icon shows edit and the left icon is visible.
		mode = 1;
		list = new ArrayList();
		// The same instance is passed twice, once for each listener interface it implements, and
		// onDestroy removes it twice.
		ListenerRegistry.getInstance().addListener(this);//加入取消或編輯模式監聽者
		ListenerRegistry.getInstance().addListener(this);//加入新增的關注監聽者
		reload();//重讀資料
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ListenerRegistry.getInstance().removeListener(this);
		ListenerRegistry.getInstance().removeListener(this);
	}
	
	/**
	 * 重新整理時所呼叫的方法,執行clearRecords與reload
	 */
	@Override
	protected void onRefresh() {
		// The list field is not cleared here; showList clears it when the list view reports it is
		// refreshing.
		resetList();
		reload();
	}
	
	/**
	 * 重設頁面數,執行送出執行緒
	 */
	private void reload(){
		resetPage();
		requestAttentions();
	}
	
	/**
	 * 送出執行緒,執行載入資料的動作
	 */
	private void requestAttentions(){
		List commands = new ArrayList();
		commands.add(new AttentionListCmd(this));
		CmdExecutor cmdx = new CmdExecutor(commands,this,this);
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
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.view_icon_right:
			toggleEditMode();
			break;
		case R.id.view_icon_left:
			UserAddAttentionActivity.start(this);//開啟新增關注的Activity
			break;
		}
	}
	
	/**
	 * 切換編輯關注模式
	 */
	private void toggleEditMode(){
		// Leaving edit mode sends the queued cancels, if there are any; otherwise the adapter only
		// redraws the rows.
		if(mode == 2){
			if(pendingCancels.size() > 0){//在編輯模式下有待取消的資料,送出取消關注
				AttentionCancelManager manager = new AttentionCancelManager(this);
				manager.cancelAttentions(pendingCancels);
				// Cleared right after sending regardless of the outcome; the per-type id lists are
				// replaced with new ones, so the next round starts empty.
				pendingCancels.clear();//不管有無清除成功，都得清除
				vbizIds = new ArrayList();
				mallIds = new ArrayList();
				shopIds = new ArrayList();
			}else{
				getAdapter().notifyDataSetChanged();
			}
			titleBar.getLeftIcon().setVisibility(android.view.View.VISIBLE);//顯示左側按鈕
			titleBar.setRightIcon(R.drawable.edit);//右側按鈕改為編輯圖示
			((AttentionAdapter)getAdapter()).setEditMode(false);//關閉編輯模式
			mode = 1;//結束編輯關注模式
		}else{
			// The add button is hidden while editing, so the user cannot open the add screen in
			// the middle of an edit.
			titleBar.getLeftIcon().setVisibility(android.view.View.INVISIBLE);//隱藏左側按鈕
			titleBar.setRightIcon(R.drawable.ok);//右側按鈕改為打勾圖示
			((AttentionAdapter)getAdapter()).setEditMode(true);//開始編輯關注模式
			mode = 2;
			getAdapter().notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// attentionChanged is set by onAddOk and onUpdate2AddState and never reset, so after one
		// add every later resume reloads.
		if(attentionChanged){//有成功新增關注的話就重新執行reload()載入資料
			// Rows and data are cleared before the reload, so the fresh list replaces the old one
			// rather than being added to it.
			if(list != null){
				resetList();
				list.clear();
			}
			reload();
		}
	}
	
	@Override
	public void onCmdExecuted(Object cmdResult) {//將用戶關注資料回傳的結果
		if(cmdResult instanceof AttentionListResult){
			AttentionListResult result = (AttentionListResult) cmdResult;
			showList(result.getItems());
		}
	}

	@Override
	public void onCmdFinishAll(List prop) {
		
	}

	@Override
	public void onCancelOk() {
		// Only redraws, because the rows were already removed in onReady2Cancel.
		getAdapter().notifyDataSetChanged();
	}

	@Override
	public void onCancelFail() {
		
	}

	@Override
	public void onCmdException(Exception exception) {
		// On failure the flipper shows whatever rows are still loaded, or the empty view if there
		// are none.
		if(!getMyListView().getAdapter().isEmpty()){
			showContent();
		}else{
			showEmpty();
		}
		finishLoading();
	}
	
	/**
	 * 接下新增關注成功的訊號
	 */
	@Override
	public void onAddOk(int position) {
		attentionChanged = true;
	}

	@Override
	public void onAddFail(int position) {
		
	}

	@Override
	public void onUpdate2AddState(String toAddId, String userId) {
		attentionChanged = true;
	}

	@Override
	public void onUpdate2CancelState(String toCancelId, String userId) {}
}
