package com.priribex.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.priribex.R;

import java.util.Map;

/**
 * 品牌与门店的优惠活动、新店列表：图片、标题、门店（或品牌）名、发布日期和浏览数。
 */
public class DefaultBizcardListAdapter extends RowAdapter {

	public DefaultBizcardListAdapter(Activity activity) {
		super(activity, R.layout.item_promotion, new int[] { R.id.iv_pic, R.id.tv_title, R.id.tv_store_name, R.id.tv_date,
				R.id.tv_browse_num }, new String[] { "resid", "title", "storeName", "pubDate", "browseNum" });
	}

	@Override
	protected void bindRow(View row, View[] views, Map item, int position) {
		if (item.get("storeName") == null) {
			((TextView) views[2]).setText((String) item.get("bizName"));
		}
	}
}
