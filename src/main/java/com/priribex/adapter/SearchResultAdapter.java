package com.priribex.adapter;

import android.app.Activity;

import com.priribex.R;

/**
 * 新品列表（新品频道、搜索结果、品牌与门店的新品）：图片、标题、简介、发布日期和浏览数。
 */
public class SearchResultAdapter extends RowAdapter {

	public SearchResultAdapter(Activity activity) {
		super(activity, R.layout.item_new_product, new int[] { R.id.iv_pic, R.id.tv_title, R.id.tv_desc, R.id.tv_date, R.id.tv_browse_num },
				new String[] { "resid", "title", "desc", "pubDate", "browseNum" });
	}
}
