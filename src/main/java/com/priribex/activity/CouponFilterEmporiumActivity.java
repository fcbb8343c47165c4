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
 * 根据商圈查询优惠券列表的Activity。
 * 
 */
public class CouponFilterEmporiumActivity extends CouponTypeActivity {
	/**
	 * 商圈名称
	 */
	private String emporiumName;
	
	/**
	 * 商圈Id
	 */
	private String emporiumId;
	
	/**
	 * 一级分类Id
	 */
	private String firstCategoryId;
	
	/**
	 * All extras are passed through unchanged. readIntentExtras later reads emName, emId and c1Id from
	 * them.
	 */
	public static void start(Context context, Bundle extras) {
		Intent intent = new Intent(context, CouponFilterEmporiumActivity.class);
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
			emporiumName = extras.getString("emName");
			emporiumId = extras.getString("emId");
			firstCategoryId = extras.getString("c1Id");
		}
	}

	@Override
	public String getFilterName() {
		// This reads the extras again because onCreate calls it right after readIntentExtras, and it
		// also works if called before readIntentExtras.
		Bundle extras = getIntent().getExtras();
		if(extras != null) {
			emporiumName = extras.getString("emName");
		}
		return emporiumName;
	}

	@Override
	protected List createCommands() {
		//构建参数
		HashMap<String, String> params = new HashMap<String, String>();
		// "type" 6 selects the coupon query by emporium. num "-1" and curPage are sent with every
		// query.
		params.put("type", "6");
		params.put("num", "-1");
		params.put("c1Id", firstCategoryId);
		params.put("emId", emporiumId);
		params.put("curPage", String.valueOf(getCurrentPage()));
		
		//构建命令
		List<Object> cmds = new ArrayList<Object>();
		cmds.add(new CmdGetCoupons(params, this));
		
		return cmds;
	}
}
