/*
 * Lists the latest and hottest coupons as a CouponTypeActivity. createCommands builds one
 * CmdGetCoupons request with type "1", num "-1" and the current page. handleResult takes the
 * response's total count, when present, and passes its items to showCoupons.
 */
package com.priribex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.priribex.R;
import com.priribex.cmd.CmdGetCoupons;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 最新最热会员券
 * 
 */
public class HotCouponActivity extends CouponTypeActivity {

	public static void start(Context context, Bundle extras) {
		Intent intent = new Intent(context, HotCouponActivity.class);
		if (extras != null) {
			intent.putExtras(extras);
		}
		context.startActivity(intent);
	}

	@Override
	protected int getType() {
		return Window.FEATURE_CUSTOM_TITLE;
	}


	@Override
	public String getFilterName() {
		return getString(R.string.coupon_title_latest_and_hot);
	}


	@Override
	protected void handleResult(Object result) {
		// Results of any other type are ignored.
		if (result instanceof CmdGetCoupons.Results) {
			CmdGetCoupons.Results r = (CmdGetCoupons.Results) result;
			String totalNum = r.getTotalNum();
			// A missing total leaves the earlier count in place. A non-numeric total makes
			// parseInt throw NumberFormatException.
			if (totalNum != null) {
				setTotalCount(Integer.parseInt(totalNum));
			}
			showCoupons(r.getItems());
		}
	}
	
	@Override
	protected List createCommands() {
		HashMap<String, String> paramMaps = new HashMap<String, String>();
		paramMaps.put("type", "1");
		paramMaps.put("num", "-1");
		// The page number is read each time the commands are built, so each call requests whatever
		// page getCurrentPage reports then.
		paramMaps.put("curPage", String.valueOf(getCurrentPage()));

		List cmds = new ArrayList();
		cmds.add(new CmdGetCoupons(paramMaps, this));
		return cmds;
	}

}
