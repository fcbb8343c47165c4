package com.priribex.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.priribex.R;

import java.util.Map;

/**
 * 商场活动列表：图片、标题、商场名、发布日期和浏览数。行的tag带着活动的id、类型和图片尺寸，列表点击时按类型打开。
 */
public class MarketListAdapter extends RowAdapter {

	public MarketListAdapter(Activity activity, ListView listView) {
		super(activity, R.layout.item_market_activity, new int[] { R.id.iv_pic, R.id.tv_title, R.id.tv_mall_name, R.id.tv_date,
				R.id.tv_browse_num }, new String[] { "resid", "title", "mallName", "pubDate", "browseNum" });
		setListView(listView);
	}

	@Override
	protected void bindRow(View row, View[] views, Map item, int position) {
		row.setTag(R.string.app_name, item.get("id"));
		row.setTag(R.string.title_home, item.get("type"));
		row.setTag(R.string.back, item.get("imgHit"));
		row.setTag(R.string.help, item.get("imgWid"));
	}
}
