/*
 * Lists the credit cards of one business card. The business id and name come from the intent.
 * onCreate builds the adapter and sends a single CmdGetBizcardCreditcards request. onCmdExecuted
 * passes the returned items to showCards, which turns each item into a row map for
 * CreditCardListAdapter. A ViewFlipper switches between the loading, list and empty views.
 */
package com.priribex.activity.creditcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.priribex.R;
import com.priribex.activity.MyActivity;
import com.priribex.adapter.CreditCardListAdapter;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetBizcardCreditcards;
import com.priribex.cmd.CmdGetBizcardCreditcards;
import com.priribex.cmd.CmdGetBizcardCreditcards;
import com.priribex.tracker.ActivityConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

public class CreditCardListOfBizcardActivity extends MyActivity implements CmdCallback {

	/**
	 * Row maps collected across responses; created in onCreate, so the list is not null by the
	 * time showCards runs.
	 */
	private ArrayList items;
	private String bizId;
	private String bizName;
	private CreditCardListAdapter adapter;
	private ListView listView;
	private ViewFlipper viewFlipper;
	
	public static void start(Activity act, Bundle bundle){
		Intent intent = new Intent(act, CreditCardListOfBizcardActivity.class);
		if(bundle != null){
			intent.putExtras(bundle);
		}
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		act.startActivity(intent);
		act.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
	/**
	 * Sends only the business id, as "id", with this activity as the callback; a JSONException
	 * from execute is only printed.
	 */
	private void requestCards(){
		HashMap params  = new HashMap();
		params.put("id", bizId);
		
		ArrayList commands = new ArrayList();
		commands.add(new CmdGetBizcardCreditcards(params, this));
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
			bizId = b.getString("creditCardBizcardId");
			bizName = b.getString("bizcardName");
		}
	}
	
	/**
	 * Each row map copies the item's fields and adds this screen's business id under
	 * "creditCardBizcardId". The adapter is given the full list, attached and notified on each
	 * call.
	 */
	public void showCards(List cards) {
		int size = cards.size();
		for(int i=0;i<size;i++) {
			CmdGetBizcardCreditcards.Items item = (CmdGetBizcardCreditcards.Items)cards.get(i);
			WeakHashMap map = new WeakHashMap();
			map.put("creditCardBizcardId", this.bizId);
			map.put("id", item.getId());
			map.put("cardname", item.getCardName());
			map.put("title",item.getTitle());
			map.put("resid", item.getResid());
			map.put("date", item.getDate());
			map.put("imgHit", item.getImgHit());
			map.put("imgWid", item.getImgWid());
			map.put("pubDate", item.getPubDate());
			map.put("browseNum", item.getBrowseNum());
			map.put("couponNum", item.getCouponNum());
			
			items.add(map);
		}
		adapter.setData(items);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// With no rows at all the empty view is shown; for example, an empty first response leaves
		// items at size 0.
		if(items==null || items.size() <=0 ){
			showEmpty();
		}else{
			showContent();
		}
	}
	
	/**
	 * Flipper children are 0 for loading, 1 for the list and 2 for the empty view.
	 */
	public void showLoading() {
		viewFlipper.setDisplayedChild(0);
	}

	public void showContent() {
		viewFlipper.setDisplayedChild(1);
	}

	public void showEmpty() {
		viewFlipper.setDisplayedChild(2);
	}
	
	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityConfig();
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.new_product_for_listview_layout);
	}

	@Override
	public void onCmdException(Exception e) {
		showEmpty();
	}

	@Override
	public void onCmdExecuted(Object result) {
		// A null result or one of another type returns without touching the flipper, so the
		// loading view stays.
		if (result == null || !(result instanceof CmdGetBizcardCreditcards.Results)) {
			return;
		}
		CmdGetBizcardCreditcards.Results r = (CmdGetBizcardCreditcards.Results) result;
		
		List items = r.getItems();
		showCards(items);
	}

	/**
	 * Nothing is needed once the single command finishes, because showCards has already set the
	 * view.
	 */
	@Override
	public void onCmdFinishAll(List result) {
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Falls back to a string resource for the title when the intent has no bizcardName.
		if(bizName == null){
			bizName = getResources().getString(R.string.market_type_c_biz);
		}
		titleBar.setTitle(bizName);
		items = new ArrayList();
		// viewFlipper, listView and adapter are set before requestCards, because the callbacks
		// that handle the response use all three.
		viewFlipper = (ViewFlipper)findViewById(R.id.vf_new_product_listView);
		listView = (ListView)findViewById(R.id.lv_new_product_list);
		
		adapter = new CreditCardListAdapter(this);
		requestCards();
		showLoading();
	}
}
