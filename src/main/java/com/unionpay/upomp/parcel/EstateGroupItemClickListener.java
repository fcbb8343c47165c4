/*
 * Row click handler for the group terminal page. The tapped row's map supplies the name, address
 * and coordinates, which go into a Bundle for MyMapActivity.
 */
package com.unionpay.upomp.parcel;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.priribex.activity.EstateGroupTerminalActivity;
import com.priribex.activity.MyMapActivity;

import java.util.Map;

/**
 * 
 * ListView点击监听器.
 *
 */
public class EstateGroupItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * 页面对象.
     */
	final EstateGroupTerminalActivity activity;

    /**
     * 构造函数.
     * @param activity 页面对象
     */
    public EstateGroupItemClickListener(EstateGroupTerminalActivity activity) {
        this.activity = activity;
    }

	@SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
        Map<String, Object> map = null;
        // A null group list makes the click a no-op; position indexes the list directly.
        if (EstateGroupTerminalActivity.getGroups(activity) != null) {
            map = EstateGroupTerminalActivity.getGroups(activity).get(position);

            // Unlike the branch listener, the map title here comes from the row's own "name"
            // entry.
            String title = (String) map.get("name");
            String address = (String) map.get("address");
            // Unboxing throws if "lon" or "lat" is absent or is not a Double.
            double lon = (Double) map.get("lon");
            double lat = (Double) map.get("lat");

            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("address", address);
            // Narrowing to float keeps roughly seven significant digits, so 31.230416 is stored as
            // about 31.23042.
            bundle.putFloat("lon", (float)lon);
            bundle.putFloat("lat", (float)lat);
            MyMapActivity.start(activity, bundle);
        }
    }
}
