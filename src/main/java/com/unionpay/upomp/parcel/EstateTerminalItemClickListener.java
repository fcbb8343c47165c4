/*
 * Opens the branch terminals page for a tapped group row. The row's map supplies a name and a
 * "terminals" list; the list is stored on EstateTerminalActivity and then read back into a Bundle
 * together with the name.
 */
package com.unionpay.upomp.parcel;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.priribex.activity.EstateBranchTerminalsActivity;
import com.priribex.activity.EstateTerminalActivity;

import java.util.ArrayList;
import java.util.Map;

/**
 * 
 * ListView点击监听器, 打开分店终端页面.
 *
 */
public class EstateTerminalItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * 页面对象.
     */
	final EstateTerminalActivity activity;

    
    /**
     * 构造函数.
     * @param activity 页面对象
     */
    public EstateTerminalItemClickListener(EstateTerminalActivity activity) {
        this.activity = activity;
    }

	@SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {

        Map<String, Object> map = null;
        // A null group list makes the click a no-op; position indexes the list directly.
        if (EstateTerminalActivity.getGroups(activity) != null) {
            map = EstateTerminalActivity.getGroups(activity).get(position);

            String title = (String) map.get("name");
            // The list has to be stored before getTerminals below, because the Bundle is filled
            // from the page's stored value rather than from the map.
            EstateTerminalActivity.setTerminals(activity, (ArrayList<Map<String, Object>>) map.get("terminals"));

            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putParcelableArrayList("estateTerminals", EstateTerminalActivity.getTerminals(activity));

            // The started page receives the title under "title" and the list under
            // "estateTerminals".
            EstateBranchTerminalsActivity.start(activity, bundle);
        }
    }
}
