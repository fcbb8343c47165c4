/*
 * Lists coupons filtered by a landmark and a first-level category, both passed in as launch
 * extras. The base list activity calls createCommands to build the query and passes results to
 * handleResult, which records the total count before showCoupons appends the page.
 */
package com.priribex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.priribex.cmd.CmdGetCoupons;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 根据地标，查询优惠券列表Activity。
 * 
 */
public class CouponFilterPlaceActivity extends CouponTypeActivity {
	/**
	 * 地标名称
	 */
	private String placeName;
	
	/**
	 * 地标Id
	 */
	private String placeId;
	
	/**
	 * 一级分类Id
	 */
	private String firstCategoryId;
	
	/**
	 * All extras are passed through unchanged. readIntentExtras later reads esName, esId and c1Id from
	 * them.
	 */
	public static void start(Context context, Bundle extras) {
		Intent intent = new Intent(context, CouponFilterPlaceActivity.class);
		if(extras != null) {
			intent.putExtras(extras);
		}
		context.startActivity(intent);
	}
	
	@Override
	protected int getType() {
		// A custom title makes CouponTypeActivity.createTitleBar build its title bar.
		return Window.FEATURE_CUSTOM_TITLE;
	}

	@Override
	protected void handleResult(Object result) {
		if(result instanceof CmdGetCoupons.Results) {
			CmdGetCoupons.Results rs = (CmdGetCoupons.Results) result;
			String total = rs.getTotalNum();
			if(total != null) {
				// The total must be set before showCoupons, which compares it with the rows
				// already shown; a null total keeps the old value, and a non-numeric one makes
				// parseInt throw.
				setTotalCount(Integer.parseInt(total));
			}
			showCoupons(rs.getItems());
		}
	}

	@Override
	protected void readIntentExtras() {
		Bundle extras = getIntent().getExtras();
		if(extras != null) {
			placeName = extras.getString("esName");
			placeId = extras.getString("esId");
			firstCategoryId = extras.getString("c1Id");
		}
	}

	@Override
	public String getFilterName() {
		Bundle extras = getIntent().getExtras();
		if(extras != null) {
			placeName = extras.getString("esName");
		}
		StringBuffer title = new StringBuffer();
		// A missing name or the literal text "null" in any case yields an empty title, so an
		// esName of "NULL" gives "".
		if(null != placeName && !placeName.equalsIgnoreCase("null")) {
			title.append(placeName);
		}
		return title.toString();
	}

	@Override
	protected List createCommands() {
		//构建参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("type", "7");
		params.put("num", "-1");
		params.put("c1Id", firstCategoryId);
		params.put("esId", placeId);
		// curPage is read from the base list on each call, so the same filters are sent with
		// whichever page is current.
		params.put("curPage", String.valueOf(getCurrentPage()));
		
		//构建命令
		List<Object> cmds = new ArrayList<Object>();
		cmds.add(new CmdGetCoupons(params, this));
		
		return cmds;
	}
}
