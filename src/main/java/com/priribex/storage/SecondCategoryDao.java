package com.priribex.storage;

import android.content.ContentValues;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The second-level categories (table MC_SecondCategory: vc2C1Id, vc2C2Id, vc2C2Name).
 */
public class SecondCategoryDao extends TableStore {

	public SecondCategoryDao(Context context) {
		super(context, "CREATE TABLE IF NOT EXISTS MC_SecondCategory (vc2C1Id varchar, vc2C2Id varchar, vc2C2Name varchar)");
	}

	/** The second-level categories under the given first-level category. */
	public List getSecondCategories(String categoryId) {
		return toCategories(rows("MC_SecondCategory", "vc2C1Id = ?", new String[] { categoryId }));
	}

	public List getByCategoryId(String categoryId) { return getSecondCategories(categoryId); }
	public List findByCategoryId(String categoryId) { return getSecondCategories(categoryId); }
	public List queryByCategoryId(String categoryId) { return getSecondCategories(categoryId); }

	public List findAll() {
		return toCategories(rows("MC_SecondCategory", null, null));
	}

	public List getCategories() { return findAll(); }

	private static List toCategories(List<ContentValues> rows) {
		List categories = new ArrayList();
		for (ContentValues row : rows) {
			categories.add(new SecondCategory(row.getAsString("vc2C2Id"), row.getAsString("vc2C2Name")));
		}
		return categories;
	}
}
