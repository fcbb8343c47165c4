package com.priribex.storage;

import android.content.Context;

import java.util.List;

/**
 * The first-level categories (industries) that the start-up stores, as CategoryRecords.
 */
public class CategoryDao extends com.unionpay.upomp.parcel.CategoryDao {

	public CategoryDao(Context context) {
		super(context);
	}

	public List getCategories() {
		return queryByCategoryId(null);
	}

	public List getAllCategories() { return getCategories(); }
	public List findAll() { return getCategories(); }
	public List queryAll() { return getCategories(); }

	public List queryById(String categoryId) {
		return queryByCategoryId(categoryId);
	}
}
