/*
 * Lists the chain stores in one sign-in event as a paged list built on SignInTypeActivity.
 * readIntentExtras takes hdId, and buildRequests sends it with the current page number in one
 * CmdGetBizcardSignIn command. handleResult records the total count and the returned items and
 * then calls updateList, and fillListItems turns each item into a row map that also holds hdId.
 */
package com.priribex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.priribex.R;
import com.priribex.cmd.CmdGetBizcardSignIn;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.unionpay.upomp.parcel.SignInStoreAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 签到连锁店
 * 
 */
public class SignInActivityStoreActivity extends SignInTypeActivity {

	/**
	 * Launches through startActivity on any Context, so no result comes back to the caller.
	 */
	public static void start(Context context, Bundle data) {
		Intent intent = new Intent(context,
				SignInActivityStoreActivity.class);
		if (null != data)
			intent.putExtras(data);
		context.startActivity(intent);
	}

	private String hdId;

	private List storeItems;

	@Override
	protected void fillListItems(ArrayList listItems) {
		if (null != storeItems) {
			int count = storeItems.size();

			for (int i = 0; i < count; i++) {
				CmdGetBizcardSignIn.Items item = (CmdGetBizcardSignIn.Items) storeItems
						.get(i);
				// Every row gets the same hdId next to its own store fields.
				WeakHashMap<String, String> map = new WeakHashMap();
				map.put("storeId", item.getStoreId());
				map.put("storeName", item.getStoreName());
				map.put("addr", item.getAddr());
				map.put("totalCount", item.getTotalCount());
				map.put("resid", item.getResid());
				map.put("hdId", hdId);

				listItems.add(map);
			}
		}
	}

	@Override
	protected void handleResult(Object result) {
		if (result instanceof CmdGetBizcardSignIn.Results) {
			CmdGetBizcardSignIn.Results storeResult = (CmdGetBizcardSignIn.Results) result;
			String totalNumStr = storeResult.getTotalNum();
			// A null total leaves the previous total count unchanged; a non-null one must be a
			// decimal integer string for Integer.parseInt.
			if (null != totalNumStr) {
				setTotalCount(Integer.parseInt(totalNumStr));
			}
			// The items are kept so that fillListItems, reached through updateList, can turn them
			// into rows.
			storeItems = storeResult.getItems();
			updateList();
		}
	}

	@Override
	public String getEsName() {
		return getString(R.string.sign_in_activity_store);
	}

	@Override
	protected List buildRequests() {
		List requests = new ArrayList();

		HashMap params = new HashMap();
		params.put("hdId", hdId);
		// The page comes from getCurrentPage() and is sent as a string, for example "2".
		params.put("curPage", String.valueOf(getCurrentPage()));

		CmdGetBizcardSignIn cmd = new CmdGetBizcardSignIn(params, this);
		requests.add(cmd);
		return requests;
	}

	@Override
	protected void readIntentExtras() {
		Bundle extras = getIntent().getExtras();
		if (null != extras) {
			hdId = extras.getString("hdId");
		}
	}

	@Override
	protected BaseListAdapter createAdapter() {
		SignInStoreAdapter adapter = new SignInStoreAdapter(this);
		return adapter;
	}
}
