/*
 * Lists the stores of a mall that accept one credit card. The mall id, card id and card name come
 * from the intent. reload shows the loading view and sends one CmdGetShopCreditcardStores request.
 * onCmdExecuted then sets the title and total count, and showStores builds a row map for each
 * item. items and couponIds are kept between showStores and onCmdFinishAll. couponIds goes to
 * CreditCardDetailActivity, which opens at once when the total is exactly one. Both refresh and
 * retry go back through reload.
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
import com.priribex.cmd.CmdGetShopCreditcardStores;
import com.priribex.cmd.CmdGetShopCreditcardStores;
import com.priribex.cmd.CmdGetShopCreditcardStores;
import com.priribex.tracker.ActivityConfig;
import com.priribex.widget.CouponBizcardsListView;
import com.priribex.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

public class CreditCardChildListOfMallActivity extends MyListActivity implements CmdCallback {

	private ArrayList items;
	private String mallId;
	private String cardId;
	private String cardName;
	/**
	 * Filled by showStores with the latest response's store ids only, since it is cleared on every
	 * call.
	 */
	ArrayList couponIds;
	/**
	 * Copy of the server total; a value of 1 makes onCmdFinishAll jump straight to the detail
	 * screen.
	 */
	private int nextAction;
	private MyListView listView;
	
	/**
	 * Any extras are copied onto the intent; the slide animation is set both through
	 * ActivityTransition and on the caller.
	 */
	public static void start(Activity act, Bundle bundle){
		Intent intent = new Intent(act, CreditCardChildListOfMallActivity.class);
		if(bundle != null){
			intent.putExtras(bundle);
		}
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		act.startActivity(intent);
		act.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
	private void reload() {
		showLoading();
		requestMallStores();
	}
	
	/**
	 * Sends the mall id and card id as "id" and "card_id", with this activity as the callback; a
	 * JSONException from execute is only printed.
	 */
	private void requestMallStores(){
		HashMap params  = new HashMap();
		params.put("id", mallId);
		params.put("card_id", cardId);
		
		ArrayList commands = new ArrayList();
		commands.add(new CmdGetShopCreditcardStores(params, this));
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
			mallId = b.getString("mallId");
			cardId = b.getString("creditCardCardId");
			cardName = b.getString("creditCardCardName");
		}
	}
	
	/**
	 * A page is appended only when the current row count is below the total. For example, 10 rows
	 * with a total of 30 adds the page, while 30 rows with a total of 30 adds nothing.
	 */
	public void showStores(List cards) {
		MyListView listView = getMyListView();
		
		if(couponIds != null && couponIds.size()>0 ){
			couponIds.clear();
		}
		
		// During a refresh, the stored rows and the list data are cleared so the response replaces
		// them.
		if(listView.isRefreshing()) {
			items.clear();
			listView.clearData();
		}
		
		int size = cards.size();
		int total = listView.getDataCount();
		
		// With a total of 1 and no rows yet, 0 < 1 holds, so the single store is added and its id
		// becomes the only entry in couponIds.
		nextAction = getTotalCount();
		
		if(total < nextAction){
			for(int i=0;i<size;i++) {
				CmdGetShopCreditcardStores.Items item = (CmdGetShopCreditcardStores.Items)cards.get(i);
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
		
		// The view choice depends on the adapter's contents, not on this response, so rows from
		// earlier pages keep the content view.
		if (!listView.getAdapter().isEmpty()) {
			showContent();
		} else {
			showEmpty();
		}
		finishLoading();
		finishRefresh();
	}
	
	/**
	 * Child 1 of the flipper holds the list and child 2 the empty view.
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
		e.printStackTrace();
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
		// A null result or one of another type returns without touching the view.
		if (result == null || !(result instanceof CmdGetShopCreditcardStores.Results)) {
			return;
		}
		CmdGetShopCreditcardStores.Results r = (CmdGetShopCreditcardStores.Results) result;
		String totalStr = r.getTotalNum();
		
		setTitleText(r.getCreditcardName());
		
		if(totalStr != null){
			// parseInt throws NumberFormatException if the total is not numeric; when the total is
			// null, the earlier count stays.
			int total = Integer.parseInt(totalStr);
			setTotalCount(total);
		}
		
		List items = r.getItems();
		showStores(items);
	}

	@Override
	public void onCmdFinishAll(List result) {
		// With exactly one store, the list is skipped and the detail screen opens on couponIds at
		// position 0.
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
		// The intent's card name is shown until onCmdExecuted sets the name from the response.
		if(cardName != null){
			setTitleText(cardName);
		}
		items = new ArrayList();
		couponIds = new ArrayList();
		reload();
		// Depends on createListView having assigned listView during super.onCreate.
		listView.setOnItemClickListener(new MallItemClickListener(this));
	}

	@Override
	protected void onRefresh() {
		// Paging is reset before the reload so the request starts again from the first page.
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
