package com.priribex.data;

import android.content.Context;

import com.unionpay.upomp.parcel.DistrictCache;

import java.util.List;

/**
 * The areas of the current city: the districts that the start-up (or a city change) stores, as
 * DistrictRecords.
 */
public class AreaRepository {

	private final Context context;

	public AreaRepository(Context context) {
		this.context = context;
	}

	public List getAreas() {
		return getAreas(context);
	}

	public static List getAreas(Context context) {
		return DistrictCache.getDistricts(context);
	}
}
