package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the GET_GROUPONS_AROUND request from a position and sort order, and lists the offers that
 * come back.
 */
public class CmdGetGrouponsAround implements ApiCommand {
	HashMap params;
	CmdCallback callback;

    public CmdGetGrouponsAround(CmdCallback callback) {
        this(null, callback);
    }
	public CmdGetGrouponsAround(HashMap params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}
	/**
	 * Unlike the other commands, missing keys become null instead of throwing, so one absent field
	 * does not end parsing.
	 */
	private String optString(JSONObject obj, String key)
			throws JSONException {
        // A key present with a JSON null value still goes to getString, so the result is not
        // guaranteed to be null.
        return obj.has(key) ? obj.getString(key) : null;
	}
	@Override
	public JSONObject buildRequest() throws JSONException {
// {"cmd":"GET_GROUPONS_AROUND", "params":[{"lon":"123.45"},{"lat":"12.56"},{"order":"2"}]}		
		if (this.params == null) return null;
		JSONObject cmd = new JSONObject();
		JSONArray prms = new JSONArray();
		JSONObject tmp = new JSONObject();
		// Param values go in exactly as stored in the map; a missing key gives a null value.
		tmp.put("lon", this.params.get("lon"));
		prms.put(tmp);

		tmp = new JSONObject();
		tmp.put("lat", this.params.get("lat"));
		prms.put(tmp);

		tmp = new JSONObject();
		tmp.put("order", this.params.get("order"));
		prms.put(tmp);

		cmd.put("cmd", "GET_GROUPONS_AROUND");
		cmd.put("params", prms);

		return cmd;
	}
	
	@Override
	public void handleResponse(HashMap response) {
		// A null response or a missing "items" string gives no callback.
		if (response == null) return;
		CmdGetGrouponsAround$Results results = null;
		String totalNum = (String)response.get("totalNum");
		String itemsStr = (String)response.get("items");
		if (itemsStr != null) {
			List items = new ArrayList();
			CmdGetGrouponsAround$Items item = null;
			// Only malformed JSON or a non-object entry ends the loop; offers read before that are
			// still delivered.
			try {
				JSONArray itemsArr = new JSONArray(itemsStr);
				JSONObject itemObj = null;
				int size = itemsArr.length();
				for (int i=0; i<size; i++) {
					itemObj = itemsArr.getJSONObject(i);
					item = new CmdGetGrouponsAround$Items();
					item.setTgId(optString(itemObj, "tgId"));
					item.setTgName(optString(itemObj, "tgName"));
					// The reply uses snake_case for old_price and join_num, and lowercase "resid".
					item.setOldPrice(optString(itemObj, "old_price"));
					item.setPrice(optString(itemObj, "price"));
					item.setDiscount(optString(itemObj, "discount"));
					item.setJoinNum(optString(itemObj, "join_num"));
					item.setEndDate(optString(itemObj, "endDate"));
					item.setResId(optString(itemObj, "resid"));
					item.setDesc(optString(itemObj, "desc"));
					items.add(item);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			results = new CmdGetGrouponsAround$Results();
			results.setTotalNum(totalNum);
			results.setItems(items);
			this.callback.onResult(results);
		}
	}
}
