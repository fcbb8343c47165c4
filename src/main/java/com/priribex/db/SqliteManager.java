package com.priribex.db;

import android.content.ContentValues;
import android.content.Context;

import com.priribex.storage.TableStore;

import java.util.List;

/**
 * The picture (image code) of each city's home background (table MC_CityImage: vc2CityId,
 * vc2ImageCode).
 */
public class SqliteManager extends TableStore {

	public SqliteManager(Context context) {
		super(context, "CREATE TABLE IF NOT EXISTS MC_CityImage (vc2CityId varchar, vc2ImageCode varchar)");
	}

	/** The city's image code, or null when none is stored (or no city is chosen). */
	public String getImageCode(String cityId) {
		if (cityId == null) {
			return null;
		}
		List<ContentValues> rows = rows("MC_CityImage", "vc2CityId = ?", new String[] { cityId });
		return rows.isEmpty() ? null : rows.get(0).getAsString("vc2ImageCode");
	}
}
