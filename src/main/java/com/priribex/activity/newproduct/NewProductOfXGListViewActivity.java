/*
 * Shows a list of new products for the id passed in the launching Intent. onCreate sets the title
 * and finds the views, then sends one CmdGetXgNewproducts request through CmdExecutor with this
 * activity as callback. onCmdExecuted turns each returned item into a map keyed by field name and
 * hands the list to SearchResultAdapter. The ViewFlipper then switches to the list child, or to
 * the empty child when there are no rows or the command fails.
 */
package com.priribex.activity.newproduct;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.priribex.R;
import com.priribex.adapter.SearchResultAdapter;
import com.priribex.activity.MyActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetXgNewproducts;
import com.priribex.tracker.ActivityConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * XG新品列表Activity显示
 */
public class NewProductOfXGListViewActivity extends MyActivity implements
		CmdCallback {
	private String bizcardId;
	private String bizcardName;
	private ViewFlipper flipper;
	private ListView listView;
	private SearchResultAdapter adapter;
	private ArrayList resultItems;

	/**
	 * Extras are copied into the Intent only when non-null. The same slide-in and slide-out
	 * animations are given both to ActivityTransition and to overridePendingTransition.
	 */
	public static void start(Activity context, Bundle extras) {
		Intent intent = new Intent(context,
				NewProductOfXGListViewActivity.class);
		if (extras != null) {
			intent.putExtras(extras);
		}
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		context.startActivity(intent);
		context.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// bizcardName stays null when the extras had no "bizcardName", so the title falls back to
		// the default string resource.
		if (null == bizcardName) {
			bizcardName = getResources().getString(
					R.string.new_product_for_listview_title);
		}
		titleBar.setTitle(bizcardName);

		// The row list is created here, before the request is sent, so onItemsLoaded always has a
		// list to append to.
		resultItems = new ArrayList();
		flipper = (ViewFlipper) findViewById(R.id.vf_new_product_listView);
		listView = (ListView) findViewById(R.id.lv_new_product_list);

		// The adapter is only attached to the ListView once items arrive in onItemsLoaded.
		adapter = new SearchResultAdapter(this);
		loadData();
	}

	private void loadData() {
		requestNewProducts();
	}

	/**
	 * 请求新品列表接口
	 */
	private void requestNewProducts() {
		Map params = new HashMap();
		// "id" is the only request parameter; it is null when the extras carried no "bizcardId".
		params.put("id", bizcardId);

		List cmds = new ArrayList();
		cmds.add(new CmdGetXgNewproducts((HashMap) params, this));

		CmdExecutor request = new CmdExecutor(cmds, this, this);
		try {
			request.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void readIntentExtras() {
		Bundle extras = getIntent().getExtras();
		if (null != extras) {
			bizcardId = extras.getString("bizcardId");
			bizcardName = extras.getString("bizcardName");
		}
	}

	/**
	 * 请求成功
	 */
	@Override
	public void onCmdExecuted(Object result) {
		// The instanceof test already rejects null, and any other result type is ignored.
		if (null != result && result instanceof CmdGetXgNewproducts.Results) {
			onItemsLoaded(((CmdGetXgNewproducts.Results) result).getItems());
		}
	}

	/**
	 * 加载items
	 * 
	 * @param items
	 */
	public void onItemsLoaded(java.util.List items) {
		// items must be non-null, and every element must be a CmdGetXgNewproducts.Items or the
		// cast throws.
		int resultSize = items.size();

		for (int i = 0; i < resultSize; i++) {
			CmdGetXgNewproducts.Items item = (CmdGetXgNewproducts.Items) items
					.get(i);
			java.util.WeakHashMap mapItem = new java.util.WeakHashMap();

			mapItem.put("id", item.getId());
			mapItem.put("title", item.getTitle());
			mapItem.put("desc", item.getDesc());
			mapItem.put("resid", item.getResid());
			mapItem.put("resids", item.getResids());
			mapItem.put("source_link", item.getSourceLink());
			mapItem.put("shareUrl", item.getShareUrl());
			mapItem.put("favFlag", item.getFavFlag());
			mapItem.put("imgHit", item.getImgHit());
			mapItem.put("imgWid", item.getImgWid());
			mapItem.put("pubDate", item.getPubDate());
			mapItem.put("browseNum", item.getBrowseNum());

			// Rows are appended and resultItems is never cleared, so a second delivery would add
			// to the earlier rows rather than replace them.
			resultItems.add(mapItem);
		}
		adapter.setItems(resultItems);
		// Setting the adapter here is what first attaches it to the list.
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		// resultItems is never null at this point, so only the size decides; for example, zero
		// items shows child 2.
		if (null == resultItems || resultItems.size() <= 0) {
			showEmptyState();
		} else {
			showList();
		}
	}

	public void showList() {
		// Child indexes follow the flipper layout: 1 is the list and 2 the empty state, so child 0
		// shows until data arrives or the request fails.
		flipper.setDisplayedChild(1);
	}

	public void showEmptyState() {
		flipper.setDisplayedChild(2);
	}

	@Override
	public void onCmdException(Exception ex) {
		// Every command failure shows the empty child, even if rows were shown earlier.
		showEmptyState();
	}

	@Override
	public void onCmdFinishAll(List cmds) {

	}

	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityConfig();
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.new_product_for_listview_layout);
	}

}
