package com.priribex.activity.brand;

import android.app.Activity;
import android.content.ContentValues;

import com.priribex.storage.BrandDao;
import com.priribex.storage.SecondCategoryDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * Stores the brands of the GET_BRAND_CATEGORIES reply in the brand index (MC_Brand) off the main
 * thread: each category map's "brands" ({id, name, label, tag}) under the category's "type"
 * ("shopping", "food" or "fun"), and its sub-categories "items" ({id, name}) in MC_SecondCategory,
 * which the category filters read. The launch screen has them stored at start-up; a BrandActivity
 * that asked then shows the shopping brands.
 */
public class SaveCategoriesThread extends Thread {

	final Activity activity;
	private final List categories;

	public SaveCategoriesThread(Activity activity, List categories) {
		this.activity = activity;
		this.categories = categories;
	}

	@Override
	public void run() {
		// One save at a time: the start-up's and a brand screen's would mix their rows.
		synchronized (SaveCategoriesThread.class) {
			save();
		}
		if (!(activity instanceof BrandActivity)) {
			return;
		}
		final BrandActivity brands = (BrandActivity) activity;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				brands.loadShoppingBrands();
				brands.showBizcardPage();
			}
		});
	}

	private void save() {
		BrandDao dao = new BrandDao(activity.getApplicationContext());
		dao.delete("MC_Brand", null, null);
		SecondCategoryDao seconds = new SecondCategoryDao(activity.getApplicationContext());
		seconds.delete("MC_SecondCategory", null, null);
		for (int i = 0; i < categories.size(); i++) {
			Map category = (Map) categories.get(i);
			Object type = category.get("type");
			JSONArray brands = toArray(category.get("brands"));
			JSONArray subs = toArray(category.get("items"));
			for (int j = 0; subs != null && j < subs.length(); j++) {
				ContentValues row = new ContentValues();
				row.put("vc2C1Id", String.valueOf(category.get("id")));
				row.put("vc2C2Id", subs.optJSONObject(j).optString("id"));
				row.put("vc2C2Name", subs.optJSONObject(j).optString("name"));
				seconds.insert("MC_SecondCategory", null, row);
			}
			for (int j = 0; brands != null && j < brands.length(); j++) {
				JSONObject brand = brands.optJSONObject(j);
				if (brand == null) {
					continue;
				}
				ContentValues row = new ContentValues();
				row.put("vc2BrandId", brand.optString("id"));
				row.put("vc2BrandName", brand.optString("name"));
				row.put("vc2Label", brand.optString("label"));
				row.put("vc2Tag", brand.optString("tag"));
				row.put("vc2Type", type == null ? null : type.toString());
				dao.insert("MC_Brand", null, row);
			}
		}
		dao.close();
		seconds.close();
	}

	/** The reply gives a JSON array, or the same array as a string. */
	private static JSONArray toArray(Object value) {
		if (value instanceof JSONArray) {
			return (JSONArray) value;
		}
		if (value instanceof String) {
			try {
				return new JSONArray((String) value);
			} catch (JSONException e) {
				return null;
			}
		}
		return null;
	}
}
