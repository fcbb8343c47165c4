/*
 * Lists the member cards of one merchant and lets the user open a card. readIntentExtras takes the
 * merchant id and name from the extras that start() forwards. onCreate sets the title, builds the
 * list views and sends CmdGetBizcardCards through CmdExecutor. openVipCard sends a CmdOpenVipCard
 * the same way, and both replies arrive at the single onCmdExecuted callback. That callback
 * dispatches on the result type: card lists go to showCards, and open-card replies go to
 * showOpenCardDialog. dataList, adapter and the views are created in onCreate and shared by these
 * callbacks.
 */
package com.priribex.activity.card;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.priribex.R;
import com.priribex.adapter.CardListAdapter;
import com.priribex.activity.MyActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetBizcardCards;
import com.priribex.cmd.CmdOpenVipCard;
import com.priribex.tracker.ActivityConfig;
import com.priribex.widget.BottomDialog2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

/**
 * 商家的会员卡列表界面
 */
public class BizcardCardsOfBizcardActivity extends MyActivity implements CmdCallback {
	private String bizcardId;
	private String bizcardName;
	CardListAdapter adapter;
	private ViewFlipper viewFlipper;
	private ListView listView;
	private ArrayList dataList;
	public static void start(Activity activity , Bundle extras) {
		Intent intent = new Intent(activity , BizcardCardsOfBizcardActivity.class);
		if(null != extras){
			intent.putExtras(extras);
		}
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
	/**
	 * Sends the card id under key "cardid"; the reply comes back to onCmdExecuted as
	 * CmdOpenVipCard.Results and is shown in the bottom dialog.
	 */
	final void openVipCard(String cardid){
		HashMap params = new HashMap();
		params.put("cardid", cardid);
		List cmdList = new ArrayList();
		cmdList.add(new CmdOpenVipCard(params, this));
		CmdExecutor cmdExecutor = new CmdExecutor(cmdList, this, this);
		try {
			cmdExecutor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	
	/**
	 * 加载数据
	 */
	final void loadCards(){
		// The merchant id goes under key "id", and the reply comes back to onCmdExecuted as
		// CmdGetBizcardCards.Results.
		HashMap params = new HashMap();
		// 商家ID
		params.put("id", bizcardId);
		List cmdList = new ArrayList();
		cmdList.add(new CmdGetBizcardCards(params, this));

		CmdExecutor cmdExecutor = new CmdExecutor(cmdList, this,
				this);
		try {
			cmdExecutor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	protected void readIntentExtras() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			bizcardId = extras.getString("bizcardId");
			bizcardName = extras.getString("bizcardName");
		}
	}

	/**
	 * Six fields of each card are copied into a map and appended to dataList, which is never
	 * cleared here, so a repeated load adds duplicate rows; an empty reply on a fresh screen
	 * leaves the list empty and shows the empty child.
	 */
	public void showCards(List cardList) {
		// 添加数据
		int len = cardList.size();
		for (int i = 0; i < len; i++) {
			CmdGetBizcardCards.Items item = (CmdGetBizcardCards.Items) cardList
					.get(i);
			WeakHashMap map = new WeakHashMap();
			map.put("cardid", item.getCardId());
			map.put("cardName", item.getCardName());
			map.put("desc", item.getDesc());
			map.put("tag", item.getTag());
			map.put("ownerName", item.getOwnerName());
			map.put("memberFlag", item.getMemberFlag());
			dataList.add(map);
		}

		adapter.setData(dataList);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		if(null != dataList && dataList.size() > 0){
			showContent();
		} else {
			showEmpty();
		}
	}
	
	/**
	 * Children 0, 1 and 2 of the flipper are selected by index, so their order in the layout
	 * determines what each show method displays.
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
		this.setContentView(R.layout.new_product_for_listview_layout);
		
	}

	/**
	 * A non-null card number selects the success form with title, number and optional expiry; a
	 * null number makes errDesc the title with only an OK button.
	 */
	private void showOpenCardDialog(String cardNoString, String validDateString, String errDesc){
		final Dialog dialog = new BottomDialog2(this, R.style.MyDialogStyleBottom);
        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        
        TextView cardTitleText = (TextView) dialog.findViewById(R.id.card_text_title_id);
        TextView membercardNoText = (TextView) dialog.findViewById(R.id.text_card_content_id);
        TextView membercardValidDateText = (TextView) dialog.findViewById(R.id.text_expire_date_content_id);
        RelativeLayout cardNoLayout = (RelativeLayout) dialog.findViewById(R.id.layout_card_no_id);
        RelativeLayout expireDateLayout = (RelativeLayout) dialog.findViewById(R.id.layout_expire_date_id);
        Button btn = (Button) dialog.findViewById(R.id.card_dialog_button_id);
        
        // Both detail rows start hidden so the error form shows just the title and button; only
        // the success branch makes them visible again.
        cardNoLayout.setVisibility(View.GONE);
        expireDateLayout.setVisibility(View.GONE);
        
        // 有卡号表示开卡成功，否则显示错误信息
        if(null != cardNoString){
        	cardTitleText.setText(getResources().getString(R.string.card_open_success_title_text));
	        cardNoLayout.setVisibility(View.VISIBLE);
	        if(null != validDateString){
	        	expireDateLayout.setVisibility(View.VISIBLE);
	        	// Only the text before the first space is shown, so a date followed by a time
	        	// keeps just the date part, while a value without a space is shown whole.
	        	String dateStr = validDateString.split(" ")[0];
	        	membercardValidDateText.setText(dateStr);
	        } else{
		        expireDateLayout.setVisibility(View.GONE);
	        }
	        membercardNoText.setText(cardNoString);
	        btn.setText(getResources().getString(R.string.member_active_moive_card_recharge_ok_string));
	        btn.setOnClickListener(new View.OnClickListener() {
		    	public void onClick(View v) {
		    		dialog.dismiss();
		        }
	
		    });
        } else{
        	cardTitleText.setText(errDesc);
	        btn.setText(getResources().getString(R.string.button_ok));
	        btn.setOnClickListener(new View.OnClickListener() {
		    	public void onClick(View v) {
		    		dialog.dismiss();
		        }
	
		    });

        }
	}
	@Override
	public void onCmdException(Exception e) {
		// The empty child is shown only while no cards are loaded, so a failed open-card request
		// after the list has appeared leaves the list on screen.
		if (dataList.isEmpty()) {
			showEmpty();
		}
	}

	@Override
	public void onCmdExecuted(Object obj) {
		if (obj != null) {
			if (obj instanceof CmdGetBizcardCards.Results) {
				CmdGetBizcardCards.Results record = (CmdGetBizcardCards.Results) obj;
				showCards(record.getItems());
			} else if (obj instanceof CmdOpenVipCard.Results){
				CmdOpenVipCard.Results record = (CmdOpenVipCard.Results) obj;
				String apiCodeString = record.getResult();
				String cardNoString = record.getCardNo();
				String validDateString = record.getExpire();
				String errDesc = record.getErrorDesc();
				// Result "1" opens the success dialog with card number and expiry, "0" opens the
				// error dialog with the returned description, and any other code shows nothing.
				if(apiCodeString.equals("1")){
					showOpenCardDialog(cardNoString, validDateString, null);
				} else if(apiCodeString.equals("0")){
					showOpenCardDialog(null, null, errDesc);
				}
				
			}
		}
	}

	@Override
	public void onCmdFinishAll(List cmdList) {
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A blank or whitespace-only name is treated like a missing one and replaced by a title
		// resource.
		if(null == bizcardName || bizcardName.trim().length() == 0){
			bizcardName = getResources().getString(R.string.new_product_for_listview_title);
		}
		titleBar.setTitle(bizcardName);
		
		dataList = new ArrayList();
		viewFlipper = (ViewFlipper) findViewById(R.id.vf_new_product_listView);
		listView = (ListView)findViewById(R.id.lv_new_product_list);
		adapter = new CardListAdapter(this, this);
		// Unlike the group-buy screens, this one does not call showLoading after sending the
		// request.
		loadCards();
	}

}
