/*
 * Finds a stored city by name, and saves a chosen city before starting the district and
 * coordinate-offset requests whose callbacks store their results.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;

import com.priribex.R;

import java.util.List;

public class CityHelper {

	/**
	 * Returns the record whose name equals city exactly; failing that, the first record named with
	 * the country string; otherwise null. E.g. for "Shanghai" when only the country and "Beijing"
	 * are stored, the country record is returned.
	 */
	public static CityRecord findCity(String city, Activity context) {

		String china = context.getResources().getString(
				R.string.sys_city_country);

		CityDao dao = new CityDao(context);
		List list = dao.queryByCityId(null);
		dao.close();

		CityRecord result = null;

		for (int i = 0, size = list.size(); i < size; i++) {

			String name = ((CityRecord) list.get(i)).getCityName();

			if (name.equals(city)) {

				result = (CityRecord) list.get(i);
				break;
			}

			if (result == null && name.equals(china)) {

				result = (CityRecord) list.get(i);
				continue;
			}
		}
		return result;
	}

	public static void fetchOffset(Activity context) {
		OffsetLoader.loadOffset(context, new OffsetCallback(context));
	}

	public static void saveCity(String cityId, String cityName, Activity context) {
		saveCityBase(cityId, cityName, context);
		loadDistricts(cityId, context);
		fetchOffset(context);
	}

	private static void saveCityBase(String cityId, String cityName,
			Context context) {
		BaseDao2 dao = new BaseDao2(context);
		ContentValues cityValues = new ContentValues();
		cityValues.put("vc2CityId", cityId);
		cityValues.put("vc2CityName", cityName);
		// No where clause is passed, so the update does not restrict which MC_Base rows receive
		// the city.
		dao.update("MC_Base", cityValues, null, null);
		dao.close();
	}

	private static void loadDistricts(String cityId, Activity context) {
		DistrictCache.fetchDistricts(context, new DistrictCallback(cityId,
				context));
	}

}
