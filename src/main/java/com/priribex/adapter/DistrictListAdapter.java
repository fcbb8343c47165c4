package com.priribex.adapter;

import android.app.Activity;
import android.view.View;

import com.priribex.R;

import java.util.Map;

/**
 * 选择区县的列表：每行一个区县名；行的tag带着区县与所属城市的id和名称，选中时交回上一页。
 */
public class DistrictListAdapter extends RowAdapter {

	public DistrictListAdapter(Activity activity) {
		super(activity, R.layout.list_place, new int[] { R.id.tv_title }, new String[] { "distName" });
	}

	@Override
	protected void bindRow(View row, View[] views, Map item, int position) {
		row.setTag(R.string.app_name, item.get("distId"));
		row.setTag(R.string.title_home, item.get("distName"));
		row.setTag(R.string.back, item.get("cityId"));
		row.setTag(R.string.help, item.get("cityName"));
	}
}
