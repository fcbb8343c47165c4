package com.priribex.storage;

import android.content.ContentValues;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The brands of the brand index (table MC_Brand: vc2BrandId, vc2BrandName, vc2Label = index
 * letter, vc2Tag = trend mark, vc2Type = "shopping", "food" or "fun").
 */
public class BrandDao extends TableStore {

	public BrandDao(Context context) {
		super(context, "CREATE TABLE IF NOT EXISTS MC_Brand (vc2BrandId varchar, vc2BrandName varchar,"
				+ " vc2Label varchar, vc2Tag varchar, vc2Type varchar)");
	}

	private List brands(String type) {
		List brands = new ArrayList();
		for (ContentValues row : type == null ? rows("MC_Brand", null, null)
				: rows("MC_Brand", "vc2Type = ?", new String[] { type })) {
			brands.add(new BrandEntity(row));
		}
		return brands;
	}

	public List getShoppingBrands() { return brands("shopping"); }
	public List getFoodBrands() { return brands("food"); }
	public List getFunBrands() { return brands("fun"); }
	public List getAllBrands() { return brands(null); }
}
