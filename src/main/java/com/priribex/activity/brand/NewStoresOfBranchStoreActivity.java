/*
 * Fetches the new stores returned by CmdGetStoreNewstores for the id passed as the "bizcardId"
 * extra, and lists them under a ViewFlipper with loading, list and empty children. onCreate sets
 * the title, sends the one request and shows loading. onCmdExecuted hands the items to showStores,
 * which fills the adapter and picks the list or empty child; onCmdException shows the empty child.
 */
package com.priribex.activity.brand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.priribex.R;
import com.priribex.adapter.DefaultBizcardListAdapter;
import com.priribex.activity.MyActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetStoreNewstores;
import com.priribex.tracker.ActivityConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

public class NewStoresOfBranchStoreActivity extends MyActivity implements
		CmdCallback {

	/**
	 * Read from extras in readIntentExtras; bizcardId becomes the request's "id" parameter and
	 * bizcardName the title.
	 */
	private String bizcardId;
	private ViewFlipper flipper;
	private ListView listView;
	private ArrayList newStores;
	private DefaultBizcardListAdapter adapter;
	private String bizcardName;

	/**
	 * One command per call, with this activity as callback; a JSONException is printed and
	 * otherwise ignored.
	 */
	private void requestNewStores() {
		HashMap params = new HashMap();
		params.put("id", bizcardId);

		List cmds = new ArrayList();
		cmds.add(new CmdGetStoreNewstores(params, this));

		CmdExecutor cmdExecutor = new CmdExecutor(cmds, this, this);
		try {
			cmdExecutor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void start(Activity activity, Bundle param) {
		final Intent intent = new Intent(activity,
				NewStoresOfBranchStoreActivity.class);
		if (param != null)
			intent.putExtras(param);
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	@Override
	protected void readIntentExtras() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			bizcardId = bundle.getString("bizcardId");
			bizcardName = bundle.getString("bizcardName");
		}
	}

	/**
	 * Rows are appended to newStores without clearing it first. The whole list is then set on the
	 * adapter, rebound to the ListView and announced with notifyDataSetChanged.
	 */
	public void showStores(List list) {
		int size = list.size();
		for (int i = 0; i < size; i++) {
			CmdGetStoreNewstores.Items cmdItems = (CmdGetStoreNewstores.Items) list
					.get(i);
			WeakHashMap map = new WeakHashMap();
			map.put("id", cmdItems.getId());
			map.put("title", cmdItems.getTitle());
			map.put("type", cmdItems.getType());
			map.put("bizId", cmdItems.getBizId());
			map.put("bizName", cmdItems.getBizName());
			map.put("storeId", cmdItems.getStoreId());
			map.put("storeName", cmdItems.getStoreName());
			// The item's getResId value is stored under "resid", the same key the other bizcard
			// lists use.
			map.put("resid", cmdItems.getResId());
			map.put("date", cmdItems.getDate());
			map.put("imgHit", cmdItems.getImgHit());
			map.put("imgWid", cmdItems.getImgWid());
			map.put("pubDate", cmdItems.getPubDate());
			map.put("browseNum", cmdItems.getBrowseNum());
			map.put("couponNum", cmdItems.getCouponNum());
			newStores.add(map);
		}
		adapter.setData(newStores);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// An empty result list leaves newStores empty and shows flipper child 2.
		if (newStores != null && newStores.size() > 0) {
			showList();
		} else {
			showEmpty();
		}

	}

	/**
	 * Flipper child indexes: 0 is loading, 1 the list, 2 empty.
	 */
	public void showLoading() {
		flipper.setDisplayedChild(0);
	}

	public void showList() {
		flipper.setDisplayedChild(1);
	}

	public void showEmpty() {
		flipper.setDisplayedChild(2);
	}

	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityConfig();
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.new_product_for_listview_layout);
	}

	/**
	 * On a failure the loading view is replaced by the empty view.
	 */
	@Override
	public void onCmdException(Exception exception) {
		showEmpty();
	}

	@Override
	public void onCmdExecuted(Object obj) {
		if (obj != null && obj instanceof CmdGetStoreNewstores.Results) {
			CmdGetStoreNewstores.Results results = (CmdGetStoreNewstores.Results) obj;
			showStores(results.getItems());
		}
	}

	@Override
	public void onCmdFinishAll(List list) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a name extra the title falls back to R.string.market_type_n.
		if (bizcardName == null) {
			bizcardName = getResources().getString(R.string.market_type_n);
		}
		titleBar.setTitle(bizcardName);

		newStores = new ArrayList();
		flipper = (ViewFlipper) findViewById(R.id.vf_new_product_listView);
		listView = (ListView) findViewById(R.id.lv_new_product_list);
		adapter = new DefaultBizcardListAdapter(this);
		// showLoading runs after the request is sent; the callbacks later switch the flipper away
		// from it.
		requestNewStores();
		showLoading();
	}
}
