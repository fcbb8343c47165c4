package com.priribex.cmd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply of GET_DESTINATION_LIST.
 */
public class DestinationListResult {
	List destinations = new ArrayList();

	DestinationListResult(JSONObject jo) {
		JSONArray a = jo.optJSONArray("destinations");
		for (int i = 0; a != null && i < a.length(); i++)
			destinations.add(new DestinationItem(a.optJSONObject(i)));
	}

	public List getDestinations() {
		return destinations;
	}
}
