package com.priribex.storage;

import android.content.ContentValues;
import android.content.Context;

import com.unionpay.upomp.parcel.CityDao;
import com.unionpay.upomp.parcel.CityRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The city store (table MC_CityInfo: city and province), which CityManager fills from the
 * server's city list. Until it has been filled it offers the cities that the start-up stored
 * (MC_City), without their provinces.
 */
public class CityDbHelper extends TableStore {

	private final Context context;

	public CityDbHelper(Context context) {
		super(context, "CREATE TABLE IF NOT EXISTS MC_CityInfo (vc2CityId varchar,"
				+ " vc2CityName varchar, vc2ProvinceId varchar, vc2ProvinceName varchar)");
		this.context = context;
	}

	/** Every city, in the order the server listed them. */
	public List queryAll() {
		List cities = new ArrayList();
		for (ContentValues row : rows("MC_CityInfo", null, null)) {
			cities.add(toCity(row));
		}
		if (cities.isEmpty()) {
			CityDao dao = new CityDao(context);
			List records = dao.queryByCityId(null);
			dao.close();
			for (int i = 0; records != null && i < records.size(); i++) {
				CityRecord record = (CityRecord) records.get(i);
				cities.add(new CityInfo(record.getCityId(), record.getCityName(), null, null));
			}
		}
		return cities;
	}

	/** The city of that name, or null. */
	public CityInfo findByName(String name) {
		return find(name, false);
	}

	/** The city of that id, or null. */
	public CityInfo queryCity(String cityId) {
		return find(cityId, true);
	}

	private CityInfo find(String key, boolean byId) {
		List cities = queryAll();
		for (int i = 0; key != null && i < cities.size(); i++) {
			CityInfo city = (CityInfo) cities.get(i);
			if (key.equals(byId ? city.getId() : city.getName())) {
				return city;
			}
		}
		return null;
	}

	/** Replaces the stored cities. */
	public void replaceAll(List cities) {
		delete("MC_CityInfo", null, null);
		for (int i = 0; i < cities.size(); i++) {
			CityInfo city = (CityInfo) cities.get(i);
			ContentValues row = new ContentValues();
			row.put("vc2CityId", city.getId());
			row.put("vc2CityName", city.getName());
			row.put("vc2ProvinceId", city.getProvinceId());
			row.put("vc2ProvinceName", city.getProvinceName());
			insert("MC_CityInfo", null, row);
		}
	}

	private static CityInfo toCity(ContentValues row) {
		return new CityInfo(row.getAsString("vc2CityId"), row.getAsString("vc2CityName"),
				row.getAsString("vc2ProvinceId"), row.getAsString("vc2ProvinceName"));
	}
}
