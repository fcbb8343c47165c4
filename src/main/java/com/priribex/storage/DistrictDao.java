package com.priribex.storage;

import android.content.Context;

import java.util.List;

/**
 * The districts of a city that the start-up (or a city change) stores, as DistrictRecords.
 */
public class DistrictDao extends com.unionpay.upomp.parcel.DistrictDao {

	public DistrictDao(Context context) {
		super(context);
	}

	public List queryDistricts(String cityId) {
		return queryDistrictsByCityId(cityId);
	}

	public List findByCityId(String cityId) { return queryDistricts(cityId); }
	public List getByCityId(String cityId) { return queryDistricts(cityId); }
	public List getDistricts(String cityId) { return queryDistricts(cityId); }
}
