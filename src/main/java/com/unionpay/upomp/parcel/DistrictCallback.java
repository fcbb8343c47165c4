/*
 * Listener for the district request: on success it stores the returned items under the city it was
 * built with. Finish and error are ignored.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;

import com.priribex.cmd.CmdGetDistrict;

import java.util.List;

final class DistrictCallback implements ResultListener {

	final String cityId;
	final Activity context;

	DistrictCallback(String cityId, Activity context) {
		this.cityId = cityId;
		this.context = context;
	}

	public void onFinish() {
	}

	public void onSuccess(Object result) {
		CmdGetDistrict.Results r = (CmdGetDistrict.Results) result;
		List all = r.getItems();
		DistrictCache.saveDistricts(all, cityId, context);
	}

	public void onError(String errorMessage) {
	}

}
