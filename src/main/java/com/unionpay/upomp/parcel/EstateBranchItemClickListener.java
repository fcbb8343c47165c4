/*
 * Row click handler for the branch terminals page. It looks up the tapped row's map in the page's
 * terminal list, copies the address and coordinates plus the page title into a Bundle, and opens
 * MyMapActivity with it.
 */
package com.unionpay.upomp.parcel;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.priribex.activity.EstateBranchTerminalsActivity;
import com.priribex.activity.MyMapActivity;

import java.util.Map;

/**
 * 
 * listView点击监听器.
 *
 */
public class EstateBranchItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * 页面对象.
     */
	final EstateBranchTerminalsActivity activity;

    /**
     * 构造函数.
     * @param activity 页面对象
     */
    public EstateBranchItemClickListener(EstateBranchTerminalsActivity activity) {
        this.activity = activity;
    }

	@SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
        Map<String, Object> map = null;
        // When the list is null the click does nothing. position is used directly as the list
        // index, so the list must line up with the rows shown.
        if (EstateBranchTerminalsActivity.getTerminalMaps(activity) != null) {
            map = EstateBranchTerminalsActivity.getTerminalMaps(activity).get(position);
            String address = (String) map.get("address");
            // The casts to Double and the unboxing throw if "lon" or "lat" is missing or holds
            // another type.
            double lon = (Double) map.get("lon");
            double lat = (Double) map.get("lat");

            Bundle bundle = new Bundle();
            bundle.putString("title", EstateBranchTerminalsActivity.getTitle(activity));
            bundle.putString("address", address);
            // Coordinates are narrowed to float, which keeps about seven significant digits:
            // 121.473701 becomes roughly 121.4737.
            bundle.putFloat("lon", (float)lon);
            bundle.putFloat("lat", (float)lat);
            MyMapActivity.start(activity, bundle);
        }
    }
}
