/*
 * Lists the promotions of one bizcard in a ListView inside a ViewFlipper whose children 0, 1 and 2
 * are the loading, list and empty pages. onCreate sets the title from the bizcardName extra or a
 * default string, then loadPromotions runs a CmdGetBizcardPromotions through CmdExecutor with this
 * activity as the callback. onCmdExecuted copies each returned item into a map, gives the maps to
 * DefaultBizcardListAdapter and flips to the list or empty page. onCmdException flips to the empty
 * page.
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
import com.priribex.cmd.CmdGetBizcardPromotions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

/*品牌优惠*/
public class BizcardActivitiesOfBizcardActivity extends MyActivity
implements CmdCallback {
	private ListView listView;
	private DefaultBizcardListAdapter adapter;
	/**
	 * Maps given to the adapter; created once in onCreate and appended to on each populateItems
	 * call.
	 */
	private ArrayList items;
	private String bizcardId, bizcardName;
	private ViewFlipper viewFlipper;

	public static void start(Activity activity, Bundle bundle) {
		Intent intent = new Intent(activity, BizcardActivitiesOfBizcardActivity.class);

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
		
		// Falls back to a resource string when no name was read from the extras.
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
		cmds.add(new CmdGetBizcardPromotions(params, this));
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
		// Null results and results of any other type are ignored, so the flipper stays on its
		// current page.
		if (result != null) {
			if (result instanceof CmdGetBizcardPromotions.Results) {
				populateItems(((CmdGetBizcardPromotions.Results) result)
						.getItems());
			}
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void populateItems(List product) {
		int size = product.size();

		for (int index = 0; index < size; ++index) {
			CmdGetBizcardPromotions.Items entry = (CmdGetBizcardPromotions.Items) product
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
		// With no items at all, the empty page is shown instead of the list.
		if (items != null && items.size()>0) {
			showList();
		}else {
			showEmpty();
		}
	}

	@Override
	public void onCmdException(Exception exception) {
		// Any command failure ends on the empty page.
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
