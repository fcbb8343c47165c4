/*
 * Lists the stores for one business card's credit-card offer. The business id, card id and card
 * name come from the intent. reload shows the loading view and sends one
 * CmdGetBizcardCreditcardStores request. onCmdExecuted then sets the title and total count, and
 * showStores turns each returned item into a row map for the list. items and couponIds are shared
 * between showStores and onCmdFinishAll, and couponIds is handed to CreditCardDetailActivity. That
 * detail screen opens directly when the server total is exactly one. Refresh resets paging and
 * reloads, and retry reloads.
 */
package com.priribex.activity.creditcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.priribex.R;
import com.priribex.activity.MyListActivity;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.priribex.adapter.CardListAdapterForBizcard;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetBizcardCreditcardStores;
import com.priribex.cmd.CmdGetBizcardCreditcardStores;
import com.priribex.cmd.CmdGetBizcardCreditcardStores;
import com.priribex.tracker.ActivityConfig;
import com.priribex.widget.CouponBizcardsListView;
import com.priribex.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

public class CreditCardChildListOfBizcardActivity extends MyListActivity implements CmdCallback {

	private ArrayList items;
	private String bizId;
	private String cardId;
	private String cardName;
	/**
	 * Store ids from the most recent response only, because showStores clears it on each call;
	 * passed on as the detail screen's couponIds.
	 */
	ArrayList couponIds;
	/**
	 * Holds the server total copied in showStores; onCmdFinishAll only checks whether it equals 1.
	 */
	private int nextAction;
	private MyListView listView;
	
	/**
	 * Copies any extras onto the intent and opens the screen with a slide-in-from-right
	 * transition, which is registered with ActivityTransition and also applied to the calling
	 * activity.
	 */
	public static void start(Activity act, Bundle bundle){
		Intent intent = new Intent(act, CreditCardChildListOfBizcardActivity.class);
		if(bundle != null){
			intent.putExtras(bundle);
		}
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		act.startActivity(intent);
		act.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
	private void reload() {
		showLoading();
		requestBizcardStores();
	}
	
	/**
	 * Sends the business id and card id as "id" and "card_id". The executor reports back to this
	 * activity through the CmdCallback methods, and a JSONException from execute is only printed.
	 */
	private void requestBizcardStores(){
		HashMap params  = new HashMap();
		params.put("id", bizId);
		params.put("card_id", cardId);
		
		ArrayList commands = new ArrayList();
		commands.add(new CmdGetBizcardCreditcardStores(params, this));
		CmdExecutor executor = new CmdExecutor(commands, this ,this);
	    try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void readIntentExtras() {
		Bundle b = getIntent().getExtras();
		if (b != null) {
			bizId = b.getString("creditCardBizId");
			cardId = b.getString("creditCardCardId");
			cardName = b.getString("creditCardCardName");
		}
	}
	
	/**
	 * Rows are appended only while the list holds fewer rows than the total. With a total of 25
	 * and 20 rows shown, the page is added; with 25 already shown, it is skipped.
	 */
	public void showStores(List cards) {
		MyListView listView = getMyListView();
		
		if(couponIds != null && couponIds.size()>0 ){
			couponIds.clear();
		}
		
		// On a refresh, items and the list are emptied first, so the new page replaces earlier
		// rows instead of adding to them.
		if(listView.isRefreshing()) {
			items.clear();
			listView.clearData();
		}
		
		int size = cards.size();
		int total = listView.getDataCount();
		
		// Worked case: a total of 1 with an empty list gives 0 < 1, so one row is added and
		// couponIds holds that single store id.
		nextAction = getTotalCount();
		
		if(total < nextAction){
			for(int i=0;i<size;i++) {
				CmdGetBizcardCreditcardStores.Items item = (CmdGetBizcardCreditcardStores.Items)cards.get(i);
				WeakHashMap map = new WeakHashMap();
				String storeId = item.getId();
				map.put("id", storeId);
				map.put("storeName", item.getStoreName());
				map.put("title", item.getTitle());
				map.put("resid", item.getResid());
				
				items.add(map);
				couponIds.add(storeId);
			}
			listView.setData(items);
		}
		
		// The content or empty view is chosen from the adapter, so rows kept from earlier pages
		// still count as content.
		if (!listView.getAdapter().isEmpty()) {
			showContent();
		} else {
			showEmpty();
		}
		finishLoading();
		finishRefresh();
	}
	
	/**
	 * Flipper child 1 is the list and child 2 the empty view.
	 */
	public void showContent() {
		showFlipperChild(1);
	}

	public void showEmpty() {
		showFlipperChild(2);
	}
	
	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityConfig();
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.coupon_bizcards_layout);
	}
	@Override
	protected int getFlipperId() {
		return R.id.vf_coupon_bizcard_listView;
	}

	
	@Override
	protected void onRetry(){
		reload();
	}
	
	@Override
	public void onCmdException(Exception e) {
		// On failure, any rows already loaded stay visible, and both the loading and the refresh
		// indicators are cleared.
		if (!getMyListView().getAdapter().isEmpty()) {
			showContent();
		} else {
			showEmpty();
		}
		finishLoading();
		finishRefresh();
	}

	@Override
	public void onCmdExecuted(Object result) {
		// A null result or a result of another type is ignored, leaving the view unchanged.
		if (result == null || !(result instanceof CmdGetBizcardCreditcardStores.Results)) {
			return;
		}
		CmdGetBizcardCreditcardStores.Results r = (CmdGetBizcardCreditcardStores.Results) result;
		String totalStr = r.getTotalNum();
		
		setTitleText(r.getCreditcardName());
		
		if(totalStr != null){
			// A non-numeric total makes Integer.parseInt throw NumberFormatException; a null total
			// leaves the previous count in place.
			int total = Integer.parseInt(totalStr);
			setTotalCount(total);
		}
		
		List items = r.getItems();
		showStores(items);
	}

	@Override
	public void onCmdFinishAll(List result) {
		// A total of exactly one opens the detail screen on the single store id at position 0.
		if(nextAction == 1) {
			Bundle bundle = new Bundle();
			bundle.putStringArrayList("couponIds", couponIds);
			bundle.putInt("position", 0);
			CreditCardDetailActivity.start(this, bundle);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// cardName from the intent serves as the title until the response's card name replaces it.
		if(cardName != null){
			setTitleText(cardName);
		}
		items = new ArrayList();
		couponIds = new ArrayList();
		reload();
		// listView is assigned only in createListView, so that method must have run during
		// super.onCreate before this line.
		listView.setOnItemClickListener(new BizcardItemClickListener(this));
	}

	@Override
	protected void onRefresh() {
		// resetPage comes before reload so the new request starts from the first page.
		resetPage();
		reload();
	}

	@Override
	protected MyListView createListView() {
		listView = (CouponBizcardsListView)findViewById(R.id.lv_coupon_bizcards_list);
		return listView;
	}

	@Override
	protected BaseListAdapter createAdapter() {
		return new CardListAdapterForBizcard(this);
	}
}
