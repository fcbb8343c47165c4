package com.priribex.cmd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The shops of one district.
 */
public class CmdDistributorItem {
	String distId;
	String distName;
	List items = new ArrayList();

	CmdDistributorItem(JSONObject jo) {
		distId = jo.optString("distId", null);
		distName = jo.optString("distName", null);
		JSONArray a = jo.optJSONArray("items");
		for (int i = 0; a != null && i < a.length(); i++) {
			JSONObject o = a.optJSONObject(i);
			CmdPointItem point = new CmdPointItem();
			point.setId(o.optString("id", null));
			point.setName(o.optString("name", null));
			point.setAddress(o.optString("address", null));
			point.setLon(o.optString("lon", null));
			point.setLat(o.optString("lat", null));
			items.add(point);
		}
	}

	public String getDistId() {
		return distId;
	}

	public String getDistName() {
		return distName;
	}

	public List getItems() {
		return items;
	}
}
