package com.unionpay.upomp.parcel;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.priribex.activity.AroundTerminalGroupActivity;
import com.priribex.activity.MyMapActivity;

import java.util.Map;

/**
 * A terminal group row opens its place on the map.
 */
public class AroundTerminalGroupItemClickListener implements AdapterView.OnItemClickListener {
	final AroundTerminalGroupActivity activity;

	public AroundTerminalGroupItemClickListener(AroundTerminalGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (AroundTerminalGroupActivity.getGroups(activity) != null) {
			Map group = (Map) AroundTerminalGroupActivity.getGroups(activity).get(position);
			Bundle bundle = new Bundle();
			bundle.putString("title", (String) group.get("name"));
			bundle.putString("address", (String) group.get("address"));
			bundle.putFloat("lon", ((Number) group.get("lon")).floatValue());
			bundle.putFloat("lat", ((Number) group.get("lat")).floatValue());
			MyMapActivity.start(activity, bundle);
		}
	}
}
