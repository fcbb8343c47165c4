package com.priribex.task;

import android.app.Activity;

import com.priribex.R;
import com.priribex.cmd.CmdFavCoupon;
import com.unionpay.upomp.parcel.CommandRequest;
import com.unionpay.upomp.parcel.ResultListener;
import com.unionpay.upomp.parcel.SharedPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * Saves a coupon to the signed-in user's favourites (FAV_COUPON); the screen, a ResultListener,
 * hears the reply.
 */
public class CouponCollector {

	private final Activity activity;

	public CouponCollector(Activity activity) {
		this.activity = activity;
	}

	public void collect(String couponId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", SharedPrefs.getValue(activity, "gid", null));
		params.put("mobile", SharedPrefs.getValue(activity, "mobile", null));
		params.put("couponId", couponId);
		ResultListener listener = (ResultListener) activity;
		List cmds = new ArrayList();
		cmds.add(new CmdFavCoupon(params, listener));
		try {
			new CommandRequest(cmds, activity, null, R.string.cmd_http_exception_title, listener).send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
