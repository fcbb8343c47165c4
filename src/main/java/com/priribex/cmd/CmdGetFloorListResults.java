package com.priribex.cmd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply of GET_MALL_INFO.
 */
public class CmdGetFloorListResults {
	List floors = new ArrayList();

	CmdGetFloorListResults(JSONObject jo) {
		JSONArray a = jo.optJSONArray("floors");
		for (int i = 0; a != null && i < a.length(); i++)
			floors.add(new FloorInfo(a.optJSONObject(i)));
	}

	public List getFloors() {
		return floors;
	}

	public List getFloorList() {
		return floors;
	}
}
