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
 * 根据二级分类查询优惠券列表Activity。
 * 
 */
public class CouponFilterSort2Activity extends CouponTypeActivity {
	/**
	 * 二级分类名称
	 */
	private String secondCategoryName;
	
	/**
	 * 二级分类Id
	 */
	private String secondCategoryId;
	
	/**
	 * All extras are passed through unchanged. readIntentExtras later reads c2Name and c2Id from them.
	 */
	public static void start(Context context, Bundle extras) {
		Intent intent = new Intent(context, CouponFilterSort2Activity.class);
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
				// Integer.parseInt throws on a non-numeric total. It is only skipped when the
				// total is null.
				setTotalCount(Integer.parseInt(total));
			}
			showCoupons(rs.getItems());
		}
	}

	@Override
	protected void readIntentExtras() {
		Bundle extras = getIntent().getExtras();
		if(extras != null) {
			secondCategoryName = extras.getString("c2Name");
			secondCategoryId = extras.getString("c2Id");
		}
	}

	@Override
	public String getFilterName() {
		// The name is read lazily because onCreate may call this before or after readIntentExtras has
		// filled it.
		if(secondCategoryName == null) {
			Bundle extras = getIntent().getExtras();
			if(extras != null) {
				secondCategoryName = extras.getString("c2Name");
			}
		}
		return secondCategoryName;
	}

	@Override
	protected List createCommands() {
		//构建参数
		HashMap<String, String> params = new HashMap<String, String>();
		// "type" 4 selects the coupon query by second-level category. Unlike the other filters, no
		// c1Id is sent.
		params.put("type", "4");
		params.put("num", "-1");
		params.put("c2Id", secondCategoryId);
		params.put("curPage", String.valueOf(getCurrentPage()));
		
		//构建命令
		List<Object> cmds = new ArrayList<Object>();
		cmds.add(new CmdGetCoupons(params, this));
		
		return cmds;
	}
}
