package com.priribex.adapter;

import android.app.Activity;

import com.priribex.R;

/**
 * 首页关注动态列表：商户图片、商户名、动态标题、发布日期、浏览数和关注数。
 */
public class IndexMainAdapter extends AttentionAdapter {

	public IndexMainAdapter(Activity activity) {
		super(activity, R.layout.item_index_content, new int[] { R.id.iv_pic, R.id.tv_name, R.id.tv_title, R.id.tv_date,
				R.id.tv_browse_num, R.id.tv_attention_num },
				new String[] { "resid", "bizcardName", "title", "publishDate", "browseNum", "attentionNum" });
	}
}
