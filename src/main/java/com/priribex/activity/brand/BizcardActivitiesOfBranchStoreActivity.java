/*
 * Lists the promotions of one chain store in a ListView inside a ViewFlipper whose children 0, 1
 * and 2 are the loading, list and empty pages. onCreate sets the title from the bizcardName extra
 * or a default string, then loadPromotions sends the bizcardId extra in a CmdGetStorePromotions
 * run by CmdExecutor, with this activity as the callback. onCmdExecuted turns each returned item
 * into a map for DefaultBizcardListAdapter and flips to the list or empty page. onCmdException
 * flips to the empty page.
 */
package com.priribex.activity.brand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.priribex.R;
import com.priribex.tracker.ActivityConfig;
import com.priribex.activity.MyActivity;
import com.priribex.adapter.DefaultBizcardListAdapter;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetStorePromotions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

/*连锁店优惠*/
public class BizcardActivitiesOfBranchStoreActivity extends MyActivity
implements CmdCallback {
	private ListView listView;
	private DefaultBizcardListAdapter adapter;
	/**
	 * Maps shown by the adapter; created once in onCreate and never cleared, so repeated results
	 * accumulate.
	 */
	private ArrayList items;
	private String bizcardId, bizcardName;
	private ViewFlipper viewFlipper;


	public static void start(Activity activity, Bundle bundle) {
		Intent intent = new Intent(activity, BizcardActivitiesOfBranchStoreActivity.class);

		if (bundle != null) {
			intent.putExtras(bundle);
		}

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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Without a name from the extras the title falls back to a resource string.
		if (bizcardName == null) {
			bizcardName = this.getResources().getString(R.string.market_type_c_biz);
		}
		
		titleBar.setTitle(bizcardName);

		items = new ArrayList();

		viewFlipper = (ViewFlipper) findViewById(R.id.vf_new_product_listView);
		listView = (ListView) findViewById(R.id.lv_new_product_list);
		adapter = new DefaultBizcardListAdapter(this);
		// The request is started before the loading page is selected.
		loadPromotions();
		
		showLoading();
	}

	@SuppressWarnings("rawtypes")
	private void loadPromotions() {
		HashMap params = new HashMap();
		params.put("id", bizcardId);
		List cmds = new ArrayList();
		cmds.add(new CmdGetStorePromotions(params, this));
		CmdExecutor executor = new CmdExecutor(cmds, this, this);
		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onCmdExecuted(Object result) {
		// Only CmdGetStorePromotions.Results is handled; null or other results leave the current
		// page unchanged.
		if (result != null) {
			if (result instanceof CmdGetStorePromotions.Results) {
				populateItems(((CmdGetStorePromotions.Results) result)
						.getItems());
			}
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void populateItems(List product) {
		int size = product.size();

		for (int index = 0; index < size; ++index) {
			CmdGetStorePromotions.Items entry = (CmdGetStorePromotions.Items) product
					.get(index);
			WeakHashMap map = new WeakHashMap();
			map.put("id", entry.getId());
			map.put("title", entry.getTitle());
			map.put("type", entry.getType());
			map.put("bizId", entry.getBizId());
			map.put("bizName", entry.getBizName());//商家名称
			map.put("storeId", entry.getStoreId());
			map.put("storeName", entry.getStoreName());//店铺名称
			map.put("resid", entry.getResid());
			map.put("date", entry.getDate());
			map.put("imgHit", entry.getImgHit());
			map.put("imgWid", entry.getImgWid());
			map.put("pubDate", entry.getPubDate());//发布日期
			map.put("browseNum", entry.getBrowseNum());
			map.put("couponNum", entry.getCouponNum());
			items.add(map);
		}
		
		adapter.setItems(items);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// An empty product list still reaches here, leaving items empty and selecting the empty
		// page.
		if (items != null && items.size()>0) {
			showList();
		}else {
			showEmpty();
		}
	}

	@Override
	public void onCmdException(Exception exception) {
		// A failed command always lands on the empty page.
		showEmpty();
	}

	@Override
	public void onCmdFinishAll(List cmds) {

	}


	/**
	 * 显示loading画面
	 */
	public void showLoading() {
		viewFlipper.setDisplayedChild(0);
	}

	/**
	 * 显示数据列表画面
	 */
	public void showList() {
		viewFlipper.setDisplayedChild(1);
	}

	/**
	 * 显示空画面
	 */
	public void showEmpty() {
		viewFlipper.setDisplayedChild(2);
	}

	@Override
	protected ActivityConfig createActivityConfig() {
		ActivityConfig config = new ActivityConfig();
		return config;
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.new_product_for_listview_layout);
	}

}
