/*
 * Shows the live sign-in list as a tab inside the channel, built on MyListActivity's list, adapter
 * and flipper hooks. On each resume it resets the list and sends one CmdGetSignInData request.
 * onSuccess passes the items to showList, which turns them into row maps, feeds them to the
 * MyListView up to one page, and flips between the content and empty views. BACK opens the quit
 * dialog on the parent activity.
 */
package com.priribex.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.priribex.R;
import com.priribex.cmd.CmdGetSignInData;
import com.priribex.widget.MyListView;
import com.priribex.widget.SignInLiveListView;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.unionpay.upomp.parcel.SignInLiveAdapter;
import com.unionpay.upomp.parcel.ResultListener;
import com.unionpay.upomp.parcel.CommandRequest;
import com.unionpay.upomp.parcel.TitleBar;
import com.unionpay.upomp.parcel.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

/**
 * 时下签到.
 * 
 */
public class SignInLiveActivity extends MyListActivity implements
		ResultListener {

	/**
	 * Created once in onCreate and only added to in showList; the whole list is handed to the list
	 * view on each load.
	 */
	private ArrayList items;

	private void loadData(String procText, int errorTypeId) {
		// startLoading comes before the request, and showList ends the loading state with
		// setLoading(false).
		startLoading();
		requestData(procText, errorTypeId);
	}

	private void showList(List itemsData) {
		int itemCount = itemsData.size();

		MyListView listView = getMyListView();
		int count = listView.getDataCount();
		int pageSize = getPageSize();
		// New rows are added only while the list view holds fewer than one page; for example with
		// a page size of 10, zero rows shown and 12 items, all 12 are added, the footer is removed
		// and the total is set to 10.
		if (count < pageSize) {

			for (int i = 0; i < itemCount; i++) {
				CmdGetSignInData.Items itemData = (CmdGetSignInData.Items) itemsData
						.get(i);

				WeakHashMap<String, Object> item = new WeakHashMap<String, Object>();
				item.put("title", itemData.getTitle());
				item.put("type", itemData.getType());
				item.put("url", itemData.getUrl());

				items.add(item);
			}
			if (items.size() >= pageSize) {
				listView.removeFooter();
			}
			listView.setTotalCount(pageSize);
			listView.addData(items);
		} else {
			// The list view already holds a full page, so the footer is removed and the new items
			// are dropped.
			listView.removeFooter();
		}

		// Emptiness is judged from the list view's adapter: child 0 shows the content and child 1
		// the empty view.
		if (!listView.getAdapter().isEmpty()) {

			showContent();
		} else {
			showEmpty();
		}
		setLoading(false);
	}

	private void requestData(String procText, int errorTypeId) {
		List cmds = new ArrayList();

		cmds.add(new CmdGetSignInData(this));

		CommandRequest request = new CommandRequest(cmds, this, procText,
				errorTypeId, this);
		try {
			request.send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void showContent() {
		showFlipperChild(0);
	}

	private void showEmpty() {
		showFlipperChild(1);
	}

	@Override
	protected int getFlipperId() {
		return R.id.vf_listView;
	}

	@Override
	protected void onReload() {
		// A reload sends no progress text and uses the same error title as onResume.
		loadData(null, R.string.cmd_http_exception_title);
	}

	@Override
	protected int getType() {
		return Window.FEATURE_NO_TITLE;
	}

	@Override
	protected TitleBar createTitleBar() {
		// No title bar here: FEATURE_NO_TITLE is used, and the channel's navigation bar shows the
		// title.
		return null;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.tab_sign_in_live;
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onSuccess(Object result) {
		if (null != result && result instanceof CmdGetSignInData.Results) {
			List items = ((CmdGetSignInData.Results) result).getItems();
			showList(items);
		}
	}

	@Override
	public void onError(String message) {
	}

	@Override
	protected MyListView createListView() {
		return (SignInLiveListView) findViewById(R.id.lv_sign_in_live);

	}

	@Override
	protected BaseListAdapter createAdapter() {
		SignInLiveAdapter adapter = new SignInLiveAdapter(
				this);
		return adapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		items = new ArrayList();
	}

	/**
	 * Handle "BACK" press.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// BACK is always consumed here and handed to AppUtils.showQuitDialog with the parent activity, so this tab
		// never handles it itself.
		boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppUtils.showQuitDialog(getParent());
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// resetList runs before loadData so that each resume starts from an empty list view.
		resetList();
		loadData(null, R.string.cmd_http_exception_title);
	}
}
