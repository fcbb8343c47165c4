package com.priribex.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.priribex.activity.TouristDestinationChildActivity;

import java.util.Map;

/**
 * 旅游目的地列表：与旅游分组相同的行，图片按 imgWid/imgHit 的比例铺满宽度，点击打开目的地的团购列表。
 */
public class TouristDestinationAdapter extends TravelGroupAdapter {

	public TouristDestinationAdapter(Activity activity) {
		super(activity);
	}

	@Override
	protected void bindRow(View row, View[] views, Map item, int position) {
		super.bindRow(row, views, item, position);
		try {
			int width = activity.getResources().getDisplayMetrics().widthPixels;
			int height = width * Integer.parseInt((String) item.get("imgHit")) / Integer.parseInt((String) item.get("imgWid"));
			views[0].getLayoutParams().height = height;
		} catch (RuntimeException e) {
			// 没有尺寸的图片保持布局中的高度
		}
	}

	@Override
	protected void openGroup(Bundle extras) {
		TouristDestinationChildActivity.start(activity, extras);
	}
}
