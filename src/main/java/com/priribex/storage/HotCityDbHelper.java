package com.priribex.storage;

import android.content.ContentValues;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot-city store (table MC_HotCity), which CityManager fills from the server's hot cities.
 */
public class HotCityDbHelper extends TableStore {

	public HotCityDbHelper(Context context) {
		super(context, "CREATE TABLE IF NOT EXISTS MC_HotCity (vc2CityId varchar, vc2CityName varchar)");
	}

	public List queryAll() {
		List cities = new ArrayList();
		for (ContentValues row : rows("MC_HotCity", null, null)) {
			cities.add(new HotCity(row.getAsString("vc2CityId"), row.getAsString("vc2CityName")));
		}
		return cities;
	}

	/** Replaces the stored hot cities. */
	public void replaceAll(List cities) {
		delete("MC_HotCity", null, null);
		for (int i = 0; i < cities.size(); i++) {
			HotCity city = (HotCity) cities.get(i);
			ContentValues row = new ContentValues();
			row.put("vc2CityId", city.getId());
			row.put("vc2CityName", city.getName());
			insert("MC_HotCity", null, row);
		}
	}
}
