/*
 * Lists the member cards that match a search keyword, paging through results with the same flow as
 * the main card list but without filter panels. The keyword comes from the "memberCardkey" extra,
 * and each request sends it with null category and district ids and the fixed order "hot". Each
 * load sends CmdGetCards through CmdExecutor. onCmdExecuted stores the total count and lets
 * onCardsLoaded append rows and choose the content or empty flipper child. A CmdOpenVipCard result
 * instead opens a dialog centred vertically.
 */
package com.priribex.activity.card;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priribex.adapter.CardListAdapter;
import com.priribex.R;
import com.priribex.tracker.ActivityConfig;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.priribex.activity.MyListActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetCards;
import com.priribex.cmd.CmdOpenVipCard;
import com.priribex.widget.BottomDialog2;
import com.priribex.widget.CardListView;
import com.priribex.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

public class CardSearchResultActivity extends MyListActivity implements CmdCallback {
	/**
	 * The search result list view.
	 */
	private MyListView listView;

	/**
	 * Accumulated rows, one WeakHashMap per card; emptied only when a page arrives while the list
	 * is refreshing.
	 */
	private ArrayList cards;
	private String sortOrder = "hot";
	/**
	 * No filter UI exists here, so these stay null and the order stays "hot" for every request.
	 */
	private String categoryId = null;
	private String districtId = null;
	private String keyword = null;
	
	public static void start(Activity activity,
			Bundle bundle) {
		
		Intent intent = new Intent(activity, CardSearchResultActivity.class);
		
		if (bundle != null)
			intent.putExtras(bundle);
		
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityConfig();
	}

	@Override
	protected void setLayout() {
		this.setContentView(R.layout.card_layout);
	}

	@Override
	protected int getFlipperId() {
		return R.id.vf_coupon_listView;
	}

	@Override
	protected void loadData() {
		reload();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// When a keyword is set by this point, it becomes the title; otherwise a generic
		// search-result title is shown.
		if (keyword != null)
			this.setTitleText(keyword);
		else
			this.setTitleText(this.getResources().getString(R.string.market_mall_search_result_text));

		// initalize the array list which used to store the card items.
		cards = new ArrayList();

		// The first load starts here, after the row list exists for onCardsLoaded to fill.
		reload();
	}

	final void reload() {
		// update status.
		startLoading();

		// request cards.
		requestCards();
	}

	@Override
	protected void readIntentExtras() {
		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			// The search keyword is sent to the server as "key".
			keyword = extras.getString("memberCardkey");
		}
	}
	
	/**
	 * Process the refresh.
	 */
	@Override
	protected void onRefresh() {
		// After resetPage, onCardsLoaded sees the list refreshing and replaces the rows.
		resetPage();
		reload();
	}

	@Override
	protected MyListView createListView() {
		listView = (CardListView) this.findViewById(
				R.id.lv_card_list);
		
		return listView;
	}

	@Override
	protected BaseListAdapter createAdapter() {
		return new CardListAdapter(this, this);
	}
	
	/**
	 * Request cards.
	 */
	private void requestCards() {
		// Request parameters: the keyword, 20 cards per page, and the base class's page number.
		HashMap map = new HashMap();
		// pass the disticId to server.
		map.put("distId", this.districtId);
		map.put("cid", this.categoryId);
		map.put("num", "20");
		map.put("key", keyword);
		map.put("order", this.sortOrder);
		map.put("curPage", String.valueOf(getCurrentPage()));

		List list = new ArrayList();
		list.add(new CmdGetCards(map, this));

		CmdExecutor executor = new CmdExecutor(list, this, this);
		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The callback method of requesting card
	 * 
	 * @param dataList the card items.
	 */
	public void onCardsLoaded(List dataList) {

		MyListView listView = getMyListView();
		if (listView.isRefreshing()) {
			// refresh, and clear current data.
			cards.clear();

			// clear cursor.
			listView.resetCursor();
		}

		int total = 0;
		WeakHashMap hashMap = null;

		CmdGetCards.Items task = null;

		total = dataList.size();

		// Rows are appended only while the loaded count is below the total from setTotalCount;
		// once it is reached, a page's items are dropped.
		if (listView.getLoadedCount() < getTotalCount()) {
			for (int i = 0; i < total; i++) {
				task = (CmdGetCards.Items) dataList.get(i);

				hashMap = new WeakHashMap();
				hashMap.put("cardid", task.getCardId());
				hashMap.put("cardName", task.getCardName());
				hashMap.put("desc", task.getDesc());
				// Unlike the main card list, no "tag" key is put in the row map.
				hashMap.put("memberFlag", task.getMemberFlag());// 会员卡开通状态
				hashMap.put("ownerName", task.getOwnerName());

				cards.add(hashMap);
			}

			// notify listview update its data.
			listView.setData(cards);
		}

		// The flipper child is chosen by whether the adapter holds any rows at all.
		if (!listView.getAdapter().isEmpty())
			// update viewflipper's child.
			showContent();
		else
			showEmpty();

		// stop refreshing data.
		finishRefresh();

		// update the loading status.
		updateFooter();
	}

	@Override
	public void onCmdExecuted(Object result) {
		if (result != null) {
			if (result instanceof CmdGetCards.Results) {
				CmdGetCards.Results results = (CmdGetCards.Results) result;

				String totalNumber = results.getTotalNum();
				if (totalNumber != null) {
					// totalNum must be a decimal string for parseInt; when it is null, the earlier
					// total stays.
					setTotalCount(Integer.parseInt(totalNumber));
				}

				onCardsLoaded(results.getItems());
			}  else if (result instanceof CmdOpenVipCard.Results) {
				CmdOpenVipCard.Results results = (CmdOpenVipCard.Results) result;
				String success = results.getResult();
				String cardNo = results.getCardNo();
				String expire = results.getExpire();
				String error = results.getErrorDesc();

				// Result "1" shows card number and expiry, "0" shows the error text, and any other
				// value shows no dialog.
				if (success.equals("1")) {
					showOpenResultDialog(cardNo, expire, null);
				} else if (success.equals("0")) {
					showOpenResultDialog(null, null, error);
				}
			}
		}
	}

	/**
	 * Implemnt the CmdCallback callback.
	 */
	@Override
	public void onCmdException(Exception e) {
		// stop refreshing data and leave the loading view.
		finishRefresh();
		if (!getMyListView().getAdapter().isEmpty())
			showContent();
		else
			showEmpty();
		// Unlike the main card list, the footer is also updated after a failure.
		updateFooter();
		
	}

	/**
	 * Implemnt the CmdCallback callback.
	 */
	@Override
	public void onCmdFinishAll(List resultList) {
		
	}

	/**
	 * Show main content.
	 */
	public void showContent() {
		// update viewflipper's child.
		showFlipperChild(1);
	}

	/**
	 * Show empty.
	 */
	public void showEmpty() {
		showFlipperChild(2);
	}

	private void showOpenResultDialog(String cardNo, String expire, String error) {
		Dialog dialog = new BottomDialog2(this,
				R.style.MyDialogStyleBottom);

		dialog.show();
		Window window = dialog.getWindow();
		// Here the window is centred vertically rather than placed at the bottom.
		window.setGravity(Gravity.CENTER_VERTICAL);

		TextView title = (TextView) dialog
				.findViewById(R.id.card_text_title_id);
		TextView cardNoText = (TextView) dialog
				.findViewById(R.id.text_card_content_id);
		TextView expireText = (TextView) dialog
				.findViewById(R.id.text_expire_date_content_id);
		RelativeLayout cardNoLayout = (RelativeLayout) dialog
				.findViewById(R.id.layout_card_no_id);
		RelativeLayout expireLayout = (RelativeLayout) dialog
				.findViewById(R.id.layout_expire_date_id);
		Button okButton = (Button) dialog
				.findViewById(R.id.card_dialog_button_id);

		// Both detail rows start hidden and are shown only when a card number is present.
		cardNoLayout.setVisibility(View.GONE);
		expireLayout.setVisibility(View.GONE);

		if (cardNo != null) {
			title.setText(this.getResources().getString(
					R.string.card_open_success_title_text));

			// set visibily.
			cardNoLayout.setVisibility(View.VISIBLE);
			if (expire != null) {
				expireLayout.setVisibility(View.VISIBLE);
				// Only the text before the first space of the expiry is shown.
				expireText.setText(expire.split(" ")[0]);
			} else {
				expireLayout.setVisibility(View.GONE);
			}

			cardNoText.setText(cardNo);

			okButton.setText(this.getResources().getString(
					R.string.member_active_moive_card_recharge_ok_string));
			okButton.setOnClickListener(new SearchOpenOkListener(this, dialog));

		} else {
			// On failure the title holds the error description and the button uses
			// SearchOpenCancelListener.
			title.setText(error);
			okButton.setText(this.getResources().getString(R.string.button_ok));
			okButton.setOnClickListener(new SearchOpenCancelListener(this, dialog));
		}

	}

	/**
	 * Sends CmdOpenVipCard with "cardid"; the answer is handled in the CmdOpenVipCard.Results
	 * branch of onCmdExecuted.
	 */
	private void openVipCard(String id) {
		HashMap map = new HashMap();
		map.put("cardid", id);

		List list = new ArrayList();
		list.add(new CmdOpenVipCard(map, this));

		CmdExecutor executor = new CmdExecutor(list, this, this);
		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
