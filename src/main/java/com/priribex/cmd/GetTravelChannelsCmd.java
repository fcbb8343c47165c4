package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET_TRAVEL_CHANNELS: the channels of the travel destinations.
 */
public class GetTravelChannelsCmd implements Command {
	CmdCallback callback;

	public GetTravelChannelsCmd(CmdCallback callback) {
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		return new JSONObject().put("cmd", "GET_TRAVEL_CHANNELS").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response == null)
			return;
		List channels = new ArrayList();
		JSONArray a = (JSONArray) response.get("channels");
		for (int i = 0; a != null && i < a.length(); i++) {
			JSONObject jo = a.optJSONObject(i);
			TravelChannelItem item = new TravelChannelItem();
			item.setId(jo.optString("id", null));
			item.setName(jo.optString("name", null));
			channels.add(item);
		}
		TravelChannelsResult r = new TravelChannelsResult();
		r.setChannels(channels);
		callback.onCmdExecuted(r);
	}
}
