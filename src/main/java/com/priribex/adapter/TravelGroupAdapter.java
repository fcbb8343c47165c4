package com.priribex.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.priribex.R;
import com.priribex.activity.MallTravelChannelGroupActivity;

import java.util.Map;

/**
 * 旅游频道的团购分组列表：分组图片和名称，点击一行打开该分组的团购列表。
 */
public class TravelGroupAdapter extends AttentionAdapter {

	public TravelGroupAdapter(Activity activity) {
		super(activity, R.layout.item_travel_group, new int[] { R.id.iv_pic, R.id.tv_group_name }, new String[] { "resid", "groupName" });
	}

	@Override
	protected void bindRow(View row, View[] views, Map item, int position) {
		final Bundle extras = new Bundle();
		extras.putString("title", (String) item.get("groupName"));
		extras.putString("groupId", (String) item.get("groupId"));
		row.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openGroup(extras);
			}
		});
	}

	protected void openGroup(Bundle extras) {
		MallTravelChannelGroupActivity.start(activity, extras);
	}
}
