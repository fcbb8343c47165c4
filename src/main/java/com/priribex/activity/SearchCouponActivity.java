/*
 * Shows coupons that match a search keyword passed in the launch extras. getFilterName reads the
 * keyword, and createCommands sends it with the current page in one coupon request. handleResult
 * records the total and passes the items to the shared coupon list.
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

public class SearchCouponActivity extends CouponTypeActivity {


	private String keyword;

	public static void launch(Context context, Bundle extras) {
		
		Intent intent = new Intent(context, SearchCouponActivity.class);
		
		if(extras != null) {
			intent.putExtras(extras);
		}
		context.startActivity(intent);
	}
	
	@Override
	protected int getType() {
		return Window.FEATURE_CUSTOM_TITLE;
	}

	@Override
	protected void handleResult(Object result) {
		if (result instanceof CmdGetCoupons.Results) {
			CmdGetCoupons.Results r = (CmdGetCoupons.Results)result;

			String totalNum = r.getTotalNum();
			if(totalNum != null) {
				int max = Integer.parseInt(totalNum);
				setTotalCount(max);
			}
			
			showCoupons(r.getItems());
		}
	}

	/**
	 * Reads the extra again on each call and stores it in keyword.
	 */
	@Override
	public String getFilterName() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			keyword = extras.getString("keyword");
		}
		return keyword;
	}

	@Override
	protected List createCommands() {
		
		HashMap parameters = new HashMap();
		parameters.put("type", "8");
		parameters.put("num", "-1");
		parameters.put("keyword", keyword);
		parameters.put("curPage", String.valueOf(getCurrentPage()));
		
		List cmds = new ArrayList();
		cmds.add(new CmdGetCoupons(parameters, this));
		
		return cmds;
	}
}
