/*
 * Lists the stores for one place, page by page, on top of the shared paging flow in
 * SignInTypeActivity. readIntentExtras takes the place id and name from the launching Intent.
 * buildRequests then sends one CmdGetAroundStoreSignInEstate for that id and the current page.
 * handleResult keeps the returned items and total, and updateList in the base class calls back
 * into fillListItems to turn each item into a row map for SignInStoreAdapter.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.priribex.R;
import com.priribex.cmd.CmdGetAroundStoreSignInEstate;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.unionpay.upomp.parcel.SignInStoreAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 景点具体签到 - 场所签到ListView
 */
public class SignInPlaceActivity extends SignInTypeActivity {
	
	private String placeId;
	private String esName;
	private List storeItems;
	
	/**
	 * 启动活动
	 * @param context Context
	 * @param extras Bundle
	 */
	public static void start(Context context, Bundle extras) {
		// Extras are copied as given; the caller supplies "esId" and "esName", which
		// readIntentExtras reads.
		Intent intent = new Intent(context, SignInPlaceActivity.class);
		if (extras != null) {
			intent.putExtras(extras);
		}

		context.startActivity(intent);		
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void fillListItems(ArrayList listItems) {
		if (storeItems != null) {
			// Only the items of the latest reply are appended here. Earlier pages are already in
			// the list the base class keeps across calls.
			int size = storeItems.size();
			CmdGetAroundStoreSignInEstate.Items item = null;
			Map listItem = null;
			
			for (int i = 0; i < size; i++) {
				item = (CmdGetAroundStoreSignInEstate.Items)storeItems.get(i);
				listItem = new WeakHashMap();
				
				listItem.put("storeId",    item.getStoreId());
				listItem.put("storeName",  item.getStoreName());	
				listItem.put("addr",       item.getAddr());		
				listItem.put("totalCount", item.getTotalCount());		
				listItem.put("resid",      item.getResid());	
				
				listItems.add(listItem);
			}
		}
	}
	
	/**
	 * 处理服务器传回的结果
	 * @param results 命令对应的结果对象
	 */
	@Override
	protected void handleResult(Object results) {
		if (results instanceof CmdGetAroundStoreSignInEstate.Results) {
			CmdGetAroundStoreSignInEstate.Results r =	(CmdGetAroundStoreSignInEstate.Results)results;
			
			String totalNum = r.getTotalNum();
			// A missing total leaves the previous total in place; a non-numeric one makes parseInt
			// throw NumberFormatException.
			if (totalNum != null) {
				setTotalCount(Integer.parseInt(totalNum));
			}
			
			storeItems = r.getItems();
			updateList();
		}
	}
	
	/**
	 * 获取景区名称
	 * 
	 * @return 景区名称
	 */
	@Override
	public String getEsName() {
		// Falls back to the Intent while esName is still null, so a name is returned whether or
		// not readIntentExtras has run.
		if (esName == null) {
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				esName = extras.getString("esName");
			}
		}
		
		return esName;
	}
	
	/**
	 * 构造请求数组
	 * 
	 * @return 请求数组
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected List buildRequests() {
		Map params = new HashMap();
		// placeId is set only by readIntentExtras, from the "esId" extra, and is null if that has
		// not run.
		params.put("placeId", placeId);
		params.put("curPage", String.valueOf(getCurrentPage()));
		
		List requests = new ArrayList();
		requests.add(new CmdGetAroundStoreSignInEstate(params, this));
		
		return requests;
	}
	
	/**
	 * 加载传入的Extras
	 */
	@Override
	protected void readIntentExtras() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			placeId = extras.getString("esId");	
			esName = extras.getString("esName");	
		}
	}
	
	/**
	 * 创建ListAdapter
	 */
	@Override
	protected BaseListAdapter createAdapter() {
		return new SignInStoreAdapter(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// On an OK result for request 1001, the paged rows are reset and loading restarts from
			// the server with no loading text.
			case 1001:
				resetList();
				reload(null, R.string.cmd_http_exception_title);
				break;
			}
		}
	}
}
