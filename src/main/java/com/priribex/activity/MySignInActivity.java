/*
 * Lists the current user's sign-in records, one page at a time, and reloads from the first state
 * after a child screen returns OK for request 1001. buildRequests sends one paged request.
 * handleResult stores the page and total counts and the returned items, then asks the base list to
 * refresh. fillListItems turns the stored items into row maps for SignInListAdapter.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.priribex.R;
import com.priribex.cmd.CmdGetUserSignInData;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.unionpay.upomp.parcel.SignInListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

public class MySignInActivity extends SignInTypeActivity {

	/**
	 * The items from the latest result, replaced on each response.
	 */
	private List signInItems;

	public static void launch(Context context, Bundle extras) {

		Intent intent = new Intent(context, MySignInActivity.class);

		if (extras != null) {
			intent.putExtras(extras);
		}
		context.startActivity(intent);
	}

	@Override
	protected void fillListItems(ArrayList mainListItems) {

		// Adds one map per stored item, holding store id, store name, comment, sign-in date and
		// resource id. Nothing is added when no result has arrived yet.
		int itemCount;

		if (signInItems != null) {
			itemCount = signInItems.size();
			CmdGetUserSignInData.Items item;
			for (int i = 0; i < itemCount; i++) {
				item = (CmdGetUserSignInData.Items) signInItems.get(i);
				WeakHashMap mainListItem = new WeakHashMap();
				mainListItem.put("storeId", item.getStoreId());
				mainListItem.put("storeName", item.getStoreName());
				mainListItem.put("comment", item.getComment());
				mainListItem.put("signInDate", item.getSignInDate());
				mainListItem.put("resid", item.getResid());
				mainListItems.add(mainListItem);
			}
		}
	}

	@Override
	protected void handleResult(Object result) {
		if (result instanceof CmdGetUserSignInData.Results) {
			CmdGetUserSignInData.Results r = (CmdGetUserSignInData.Results) result;
			String maxPage = r.getMaxPage();
			if(maxPage != null) {
				// A non-numeric maxPage or totalNum throws NumberFormatException. A null one keeps
				// the earlier count.
				int max = Integer.parseInt(maxPage);
				setPageCount(max);
			}
			if (r.getTotalNum() != null) {
				setTotalCount(Integer.parseInt(r.getTotalNum()));
			}
			signInItems = r.getItems();
			updateList();
		}
	}

	@Override
	public String getEsName() {
		return getString(R.string.sign_in_my_data);
	}

	@Override
	protected List buildRequests() {
		HashMap parameters = new HashMap();
		// Only the page is sent, and getCurrentPage is read when the request is built.
		parameters.put("curPage", String.valueOf(getCurrentPage()));
		
		List commands = new ArrayList();
		commands.add(new CmdGetUserSignInData(parameters, this));
		return commands;
	}

	@Override
	protected BaseListAdapter createAdapter() {
		return new SignInListAdapter(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both checks must pass. The list is cleared first, then reloaded with no progress id and
		// the HTTP error title.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1001) {
				resetList();
				reload(null, R.string.cmd_http_exception_title);
			}
		}
	}
}
