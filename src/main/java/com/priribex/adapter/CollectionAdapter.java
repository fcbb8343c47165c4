package com.priribex.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.priribex.R;
import com.priribex.activity.BaiduMapActivity;

import java.util.Map;

/**
 * 用户收藏列表：图片、标题和收藏地点。行的tag带着收藏的id、类型和图片尺寸，列表点击时按类型打开；
 * 有位置的收藏点击地点在地图上显示。
 */
public class CollectionAdapter extends RowAdapter {

	public CollectionAdapter(Activity activity) {
		super(activity, R.layout.item_collection, new int[] { R.id.iv_pic, R.id.tv_title, R.id.tv_location },
				new String[] { "resid", "title", "name" });
	}

	@Override
	protected void bindRow(View row, View[] views, Map item, int position) {
		row.setTag(R.string.app_name, item.get("id"));
		row.setTag(R.string.title_home, item.get("type"));
		row.setTag(R.string.user_title, item.get("imgHit"));
		row.setTag(R.string.user_me, item.get("imgWid"));
		final String name = (String) item.get("name");
		final String lat = (String) item.get("lat");
		final String lon = (String) item.get("lon");
		if (lat == null || lon == null) {
			views[2].setOnClickListener(null);
			views[2].setClickable(false);
			return;
		}
		views[2].setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Bundle extras = new Bundle();
				extras.putString("mapTitle", name);
				extras.putDouble("lat", Double.valueOf(lat));
				extras.putDouble("lon", Double.valueOf(lon));
				BaiduMapActivity.start(activity, extras);
			}
		});
	}
}
