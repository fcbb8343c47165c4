/*
 * Shows the user's card package as a paged list of card images. onCreate reads an optional cardId
 * extra, sets an add icon in the title bar and calls reload. reload resets the page and sends a
 * CardListCmd carrying that id as topCardId. onCmdExecuted passes the items to showCards, which
 * stores each card's id and image source in cards and switches the flipper to content or empty.
 * The add icon opens CardActivity.
 */
package com.priribex.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.priribex.R;
import com.priribex.tracker.ActivityConfig;
import com.priribex.tracker.ActivityStyleWithIcon;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.priribex.adapter.CardPackageAdapter;
import com.priribex.activity.MyListActivity;
import com.priribex.activity.card.CardActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CardItem;
import com.priribex.cmd.CardListCmd;
import com.priribex.cmd.CardListResult;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

/**
 * 使用者的卡包
 *
 */
public class UserCardPackageActivity extends MyListActivity implements
		CmdCallback {
	
	/**
	 * Row maps handed to the list view; each holds only "cardid" and "resid".
	 */
	private ArrayList cards;
	private ActivityStyleWithIcon titleBar;
	/**
	 * Taken from the "cardId" extra and sent unchanged with every request; it is null when the
	 * extra is missing.
	 */
	private String topCardId;
	
	public static void start(Activity activity, Bundle bundle){
		Intent intent = new Intent(activity, UserCardPackageActivity.class);
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		if(bundle != null){
			intent.putExtras(bundle);
		}
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityStyleWithIcon();
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.user_card_package);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText(getString(R.string.user_card_package));
		// The title bar field is set only when the base bar is an ActivityStyleWithIcon, which
		// createActivityConfig always returns here.
		if(super.titleBar instanceof ActivityStyleWithIcon){
			titleBar = (ActivityStyleWithIcon)super.titleBar;
			titleBar.setRightIcon(R.drawable.add);
		}
		Intent intent = getIntent();
		topCardId = intent.getStringExtra("cardId");
		cards = new ArrayList();
		reload();//更新禮卷資料
	}
	
	/**
	 * 點選header bar右方add鈕之後自動執行的Callback實作方法
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.view_right_layout_icon:
			CardActivity.start(this);
			break;

		}
	}
	
	/**
	 * 呼叫出在下層的PullListView(MyListView)
	 */
	@Override
	protected MyListView createListView() {
		return (MyListView)findViewById(R.id.view_user_card_list);
	}
	
	/**
	 * 呼叫出資料適配器
	 */
	@Override
	protected BaseListAdapter createAdapter() {
		return new CardPackageAdapter(this);
	}
	
	@Override
	protected int getFlipperId() {
		return R.id.view_flipper;
	}

	/**
	 * 顯示用戶禮卷資料
	 * @param items
	 */
	private void showCards(List items){
		MyListView listView = getMyListView();
		// A refresh drops the old cards and resets the view's refresh state before the new ones
		// are added.
		if(listView.isRefreshing()){
			cards.clear();
			listView.resetState();
		}
		int size = items.size();
		WeakHashMap<String, String> record = null;
		// Cards are appended only while fewer than the total count are loaded; further pages past
		// that count are ignored.
		if(listView.getLoadedCount() < getTotalCount()){
			for(int i = 0 ; i < size; i++){
				CardItem item = (CardItem)items.get(i);
				record = new WeakHashMap<String,String>();
				record.put("cardid", item.getCardId());//id
				record.put("resid", item.getResId());//圖片來源
				cards.add(record);
			}			
			listView.setItems(cards);
		}
		// Flipper child 1 is the list and child 2 the empty view.
		if(!listView.getAdapter().isEmpty()){
			showContent();
		}else{
			showEmpty();
		}
		finishLoading();
		hideLoading();
	}
	
	@Override
	protected void onRefresh() {
		resetList();
		// The old cards are cleared before reload resets the page, so the first page is not added
		// to stale rows.
		cards.clear();
		reload();//更新禮卷資料
	}
	
	/**
	 * 重設頁面數,執行送出執行緒
	 */
	private void reload(){
		resetPage();
		requestCards();
	}
	
	@Override
	protected void loadData() {
		reload();
	}
	
	/**
	 * 送出執行緒,執行載入資料的動作
	 */
	private void requestCards(){
		List commands = new ArrayList();
		HashMap<String,String> param = new HashMap<String,String>();
		param.put("topCardId", topCardId);
		CardListCmd cmd = new CardListCmd(param,this);
		commands.add(cmd);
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
	public void onCmdExecuted(Object cmdResult) {
		if(cmdResult instanceof CardListResult){//檢查介面內的物件是否為執行緒回傳物件的類別實作類別或是是其子類別
			CardListResult result = (CardListResult) cmdResult;
			showCards(result.getItems());
		}
	}

	@Override
	public void onCmdFinishAll(List prop) {
		
	}

	@Override
	public void onCmdException(Exception exception) {
		// On failure the list stays as it was, and the flipper shows the content view if there are
		// rows or the empty view if not.
		if(!getMyListView().getAdapter().isEmpty()){
			showContent();
		}else{
			showEmpty();
		}
		finishLoading();
	}
}
