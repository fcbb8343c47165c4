/*
 * Click handler for the list of nearby terminals. It reads the clicked entry from the activity's
 * terminal list by position and opens the map screen centred on it, with the terminal name as
 * title. Coordinates are narrowed from double to float for the map bundle.
 */
package com.unionpay.upomp.parcel;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.priribex.activity.AroundTerminalActivity;
import com.priribex.activity.MyMapActivity;

import java.util.Map;

public class AroundTerminalItemClickListener implements AdapterView.OnItemClickListener {
	final AroundTerminalActivity activity;
	public AroundTerminalItemClickListener(AroundTerminalActivity act) {
		this.activity = act;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		if(AroundTerminalActivity.getTerminals(activity)!=null){
			// Each entry must hold "name" as a String and "lat"/"lon" as Double, or these casts
			// throw.
			Map cur = (Map) AroundTerminalActivity.getTerminals(activity).get(position);
			String name = (String)cur.get("name");
            double y = (Double)cur.get("lat");
            double x =(Double) cur.get("lon");
            Bundle bundle=new Bundle();
            bundle.putString("title", name);
            bundle.putFloat("lon",(float)x);
            bundle.putFloat("lat", (float)y);
            MyMapActivity.start(activity, bundle);
		}
	}
}
