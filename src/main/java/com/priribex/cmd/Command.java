package com.priribex.cmd;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One command of a batch: its request {"cmd":NAME,"params":[{k:v},...]} and the handling of
 * its reply, whose values CmdExecutor hands over as they came (strings, arrays, objects).
 */
public interface Command {
	public JSONObject buildRequest() throws JSONException;

	public void handleResponse(HashMap response);
}
