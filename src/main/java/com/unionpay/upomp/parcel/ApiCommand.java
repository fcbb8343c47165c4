/*
 * Common interface for commands that take a parameter map and produce a JSONObject.
 */
package com.unionpay.upomp.parcel;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public interface ApiCommand {
	public void setParams(HashMap<String, Object> params);

	public JSONObject buildJson() throws JSONException;
}
