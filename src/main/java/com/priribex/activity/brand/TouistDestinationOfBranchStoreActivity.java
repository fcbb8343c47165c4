/*
 * Shows the group-buy deals of one branch store. start() opens the screen with the caller's extras
 * and a slide animation, and readIntentExtras reads the id and name from them. onCreate sets the
 * title, finds the views and sends a CmdGetStoreGroupons request through CmdExecutor, with this
 * activity as its callback. onCmdExecuted hands the returned items to showGroupons, and
 * onCmdException shows the empty child instead. The list, adapter and views are created in
 * onCreate and used by these callbacks.
 */
package com.priribex.activity.brand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.priribex.R;
import com.priribex.adapter.GrouponAdapter;
import com.priribex.activity.MyActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetStoreGroupons;
import com.priribex.tracker.ActivityConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

/**
 * 分店的团购列表的Activity
 */
public class TouistDestinationOfBranchStoreActivity extends MyActivity implements CmdCallback{
	private String bizcardId;
	private String bizcardName;
	private GrouponAdapter adapter;
	private ViewFlipper viewFlipper;
	private ListView listView;
	private ArrayList dataList;
	public static void start(Activity activity , Bundle extras) {
		Intent intent = new Intent(activity , TouistDestinationOfBranchStoreActivity.class);
		if(null != extras){
			intent.putExtras(extras);
		}
		// The animation pair is set on ActivityTransition and also applied with
		// overridePendingTransition once the new activity has been started.
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
	/**
	 * The id read from the "bizcardId" extra is sent as the "id" parameter of the store request; a
	 * JSONException from execute is printed and nothing else changes.
	 */
	private void loadStoreGroupons(){
		HashMap params = new HashMap();
		// 商家ID
		params.put("id", bizcardId);
		List cmdList = new ArrayList();
		cmdList.add(new CmdGetStoreGroupons(params,this));

		CmdExecutor cmdExecutor = new CmdExecutor(cmdList,
				this,this);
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
	 * Fields of each item are copied into a map under fixed keys and appended to dataList without
	 * clearing it, so repeated calls accumulate rows; for example, 2 items give 2 rows and the
	 * content child, while 0 items give the empty child.
	 */
	public void showGroupons(List itemList) {
		// 添加数据
		int len = itemList.size();
		for (int i = 0; i < len; i++) {
			CmdGetStoreGroupons.Items item = (CmdGetStoreGroupons.Items) itemList
					.get(i);
			WeakHashMap map = new WeakHashMap();
			map.put("tgId", item.getTgId());
			map.put("tgName", item.getTgName());
			map.put("old_price", item.getOldPrice());
			map.put("price", item.getPrice());
			map.put("discount", item.getDiscount());
			map.put("join_num", item.getJoinNum());
			map.put("endDate", item.getEndDate());
			map.put("resid", item.getResId());
			map.put("desc", item.getDesc());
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
	 * Flipper children are chosen by position 0, 1 and 2, so the layout's child order decides what
	 * loading, content and empty actually display.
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

	@Override
	public void onCmdException(Exception e) {
		showEmpty();
	}

	@Override
	public void onCmdExecuted(Object obj) {
		if (obj != null && obj instanceof CmdGetStoreGroupons.Results) {
			CmdGetStoreGroupons.Results record = (CmdGetStoreGroupons.Results) obj;
			this.showGroupons(record.getItems());
		}
		
	}

	@Override
	public void onCmdFinishAll(List cmdList) {
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A missing name falls back to a string resource for the title.
		if(null == bizcardName){
			bizcardName = getResources().getString(R.string.market_type_c_biz);
		}
		titleBar.setTitle(bizcardName);
		
		dataList = new ArrayList();
		viewFlipper = (ViewFlipper) findViewById(R.id.vf_new_product_listView);
		listView = (ListView)findViewById(R.id.lv_new_product_list);
		adapter = new GrouponAdapter(this);
		loadStoreGroupons();
		showLoading();
	}

}
