package com.priribex.storage;

import android.content.Context;

import com.unionpay.upomp.parcel.CityDao;

import java.util.List;

/**
 * The regions (cities) that the start-up stores, as CityRecords.
 */
public class RegionDao extends CityDao {

	public RegionDao(Context context) {
		super(context);
	}

	public List getRegions() {
		return queryByCityId(null);
	}
}
