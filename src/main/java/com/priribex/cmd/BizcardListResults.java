package com.priribex.cmd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply of GET_BIZCARD_LIST.
 */
public class BizcardListResults {
	List bizcards = new ArrayList();

	BizcardListResults(JSONObject jo) {
		JSONArray a = jo.optJSONArray("bizcards");
		for (int i = 0; a != null && i < a.length(); i++)
			bizcards.add(new BizcardItem(a.optJSONObject(i)));
	}

	public List getBizcards() {
		return bizcards;
	}
}
