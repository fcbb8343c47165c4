package com.priribex.activity;

import android.view.View;

import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdOrderTrafficViolations;
import com.priribex.vo.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * "Buy now" on the violation order screen: with a valid mobile number, orders the payment of the
 * car's violations (one order at a time).
 */
class BuyNowClickListener3 implements View.OnClickListener {

	private final StoppedVehicleCofirmOrderActivity activity;

	BuyNowClickListener3(StoppedVehicleCofirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String mobile = activity.phoneEditText.getText().toString();
		if (activity.isValidPhone(mobile) && activity.canSubmit) {
			activity.canSubmit = false;
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("gid", PreferenceUtil.getString(activity, "gid", null));
			params.put("mobile", mobile);
			params.put("carType", activity.carType);
			params.put("carNo", activity.carNo);
			params.put("rackNo", activity.rackNo);
			params.put("engineNo", activity.engineNo);
			params.put("queryNo", activity.queryNo);
			params.put("punishIdList", activity.punishIdList);
			params.put("money", activity.money);
			List cmds = new ArrayList();
			cmds.add(new CmdOrderTrafficViolations(params, activity));
			try {
				new CmdExecutor(cmds, activity, activity).execute();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
