/*
 * Lists the cards of one business. onCreate requests them by the intent's bizcardId, and
 * onCmdExecuted turns each returned item into a string map, appends it to cardList and hands the
 * list to CardListAdapter. A ViewFlipper switches between the loading (0), content (1) and empty
 * (2) children. A failed request shows the empty state only when nothing has been loaded yet.
 * openVipCard sends an open-card request, and its response opens a bottom dialog with either the
 * card number and expiry or the error text.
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
import com.priribex.activity.MyActivity;
import com.priribex.adapter.CardListAdapter;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetStoreCards;
import com.priribex.cmd.CmdGetStoreCards.Items;
import com.priribex.cmd.CmdOpenVipCard;
import com.priribex.tracker.ActivityConfig;
import com.priribex.widget.BottomDialog2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

/**
 * 商家的卡列表
 * 
 *
 */
public class StoreCardsOfStoreActivity extends MyActivity implements
		CmdCallback {

	private ViewFlipper viewFlipper;

	private ListView listView;

	/**
	 * Sent as "id" in the card-list request; it is null when the intent carries no extras.
	 */
	private String bizcardId;

	/**
	 * Used as the screen title. A missing or blank value is replaced in onCreate.
	 */
	private String bizcardName;

	/**
	 * Holds one map per card. renderStoreCards appends to it without clearing, so each response
	 * adds to what is already listed.
	 */
	private ArrayList cardList;

	CardListAdapter adapter;

	/**
	 * Stores the transition pair, starts the screen, then applies the same pair with
	 * overridePendingTransition right after startActivity.
	 */
	public static void launch(Activity activity, Bundle bundle) {
		Intent intent = new Intent(activity,
				StoreCardsOfStoreActivity.class);
		if (bundle != null)
			intent.putExtras(bundle);

		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A null or all-space name falls back to the default title string.
		if (bizcardName == null || bizcardName.trim().length() == 0) {
			bizcardName = getResources().getString(
					R.string.new_product_for_listview_title);
		}
		titleBar.setTitle(bizcardName);
		// The request is sent before cardList, the flipper, the list view and the adapter are
		// created, and both the response and failure handlers use all of them.
		loadStoreCards();
		cardList = new ArrayList();
		viewFlipper = (ViewFlipper) findViewById(R.id.vf_new_product_listView);
		listView = (ListView) findViewById(R.id.lv_new_product_list);
		adapter = new CardListAdapter(this, this);
	}

	/**
	 * A non-null cardNumber shows the success title, the number and, when present, the expiry cut
	 * at its first space ("A B" shows "A"). Otherwise errorDesc becomes the title and the button
	 * only dismisses through DialogDismissListener.
	 */
	private void showOpenCardDialog(String cardNumber, String expireDate,
			String errorDesc) {
		final Dialog dialog = new BottomDialog2(this,
				R.style.MyDialogStyleBottom);
		dialog.show();
		dialog.getWindow().setGravity(Gravity.BOTTOM);

		TextView title = (TextView) dialog
				.findViewById(R.id.card_text_title_id);
		TextView contentText = (TextView) dialog
				.findViewById(R.id.text_card_content_id);
		TextView expireDateText = (TextView) dialog
				.findViewById(R.id.text_expire_date_content_id);
		RelativeLayout cardNoLayout = (RelativeLayout) dialog
				.findViewById(R.id.layout_card_no_id);
		RelativeLayout expireDateLayout = (RelativeLayout) dialog
				.findViewById(R.id.layout_expire_date_id);
		Button topButton = (Button) dialog
				.findViewById(R.id.card_dialog_button_id);
		cardNoLayout.setVisibility(View.GONE);
		expireDateLayout.setVisibility(View.GONE);
		if (cardNumber != null) {
			title.setText(getResources().getString(
					R.string.card_open_success_title_text));
			cardNoLayout.setVisibility(View.VISIBLE);
			if (expireDate != null) {
				expireDateLayout.setVisibility(View.VISIBLE);
				String date = expireDate.split(" ")[0];
				expireDateText.setText(date);
			} else {
				expireDateLayout.setVisibility(View.GONE);
			}
			contentText.setText(cardNumber);
			topButton.setText(getResources().getString(
					R.string.member_active_moive_card_recharge_ok_string));
			topButton.setOnClickListener(new RechargeOkListener(this, dialog));
		} else {
			title.setText(errorDesc);
			topButton.setText(getResources().getString(R.string.button_ok));
			topButton
					.setOnClickListener(new DialogDismissListener(this, dialog));
		}
	}

	/**
	 * 开卡接口
	 */
	final void openVipCard(String cardId) {
		// The result returns to onCmdExecuted as CmdOpenVipCard.Results. No flag in this class
		// holds back a second request while one is running.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("cardid", cardId);
		List commands = new ArrayList();
		commands.add(new CmdOpenVipCard(map, this));
		CmdExecutor executer = new CmdExecutor(commands, this, this);
		try {
			executer.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	final void loadStoreCards() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		// The key "id" carries the business id. The CmdGetStoreCards.Results response arrives in
		// onCmdExecuted.
		map.put("id", bizcardId);
		List commands = new ArrayList();
		commands.add(new CmdGetStoreCards(map, this));
		// 传递回调监听器
		CmdExecutor executer = new CmdExecutor(commands, this, this);
		try {
			executer.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void readIntentExtras() {
		Bundle bVal = getIntent().getExtras();
		if (bVal != null) {
			bizcardId = bVal.getString("bizcardId");
			bizcardName = bVal.getString("bizcardName");
		}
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
	public void onCmdException(Exception exception) {
		// A list that has already loaded stays on screen after a later failure. Otherwise the
		// flipper moves to the empty state.
		if (cardList.isEmpty()) {
			showEmptyState();
		}
	}

	@Override
	public void onCmdExecuted(Object result) {
		if (result != null) {
			// Card-list results are rendered. Open-card results show the dialog only for the
			// states "1" and "0".
			if (result instanceof CmdGetStoreCards.Results) {
				CmdGetStoreCards.Results results = (CmdGetStoreCards.Results) result;
				List<Items> list = results.getItems();
				this.renderStoreCards(list);
			} else if (result instanceof CmdOpenVipCard.Results) {
				CmdOpenVipCard.Results cardResult = (CmdOpenVipCard.Results) result;
				// getResult() is compared without a null check; a state other than "1" or "0" shows
				// no dialog.
				String openState = cardResult.getResult();
				String finalCardNumber = cardResult.getCardNo();
				String finalExpireDate = cardResult.getExpire();
				String errorDesc = cardResult.getErrorDesc();
				if (openState.equals("1")) {
					// 开卡成功
					showOpenCardDialog(finalCardNumber, finalExpireDate, null);
				} else if (openState.equals("0")) {
					// 开卡出错
					showOpenCardDialog(null, null, errorDesc);
				}
			}
		}
	}

	@Override
	public void onCmdFinishAll(List commands) {

	}

	/**
	 * 渲染卡列表
	 * 
	 * @param list
	 */
	public void renderStoreCards(List list) {
		// Each item becomes a map keyed cardid, cardName, desc, tag, ownerName and memberFlag. The
		// adapter is set on the list view again on every call. The flipper shows content once any
		// card has been collected; for example, an empty response on the first load shows child 2.
		int size = list.size();
		for (int i = 0; i < size; i++) {
			WeakHashMap<String, String> cardMap;
			CmdGetStoreCards.Items cardItem = (CmdGetStoreCards.Items) list
					.get(i);
			cardMap = new WeakHashMap<String, String>();
			cardMap.put("cardid", cardItem.getCardId());
			cardMap.put("cardName", cardItem.getCardName());
			cardMap.put("desc", cardItem.getDesc());
			cardMap.put("tag", cardItem.getTag());
			cardMap.put("ownerName", cardItem.getOwnerName());
			cardMap.put("memberFlag", cardItem.getMemberFlag());
			cardList.add(cardMap);
		}
		adapter.setData(cardList);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		if (cardList != null && cardList.size() > 0) {
			showContentState();
		} else {
			showEmptyState();
		}
	}

	/**
	 * The three states map to the flipper children 0, 1 and 2.
	 */
	public void showLoadingState() {
		viewFlipper.setDisplayedChild(0);
	}

	public void showContentState() {
		viewFlipper.setDisplayedChild(1);
	}

	public void showEmptyState() {
		viewFlipper.setDisplayedChild(2);
	}
}
