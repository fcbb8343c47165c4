/*
 * Wraps the GET_XINPINS call. buildRequest copies six values from the params map into a "params"
 * array of single-key objects, in the order cid, distId, key, num, curPage, order. handleResponse
 * turns the reply's "items" array into Items with six string fields and wraps them with the total
 * in a Results for the listener. Results is created after the parse, so the entries read before a
 * failing element still reach the listener.
 */
package com.priribex.cmd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 新品集合
 */
public class CmdGetXinpins implements Command {

	HashMap params = null;
	CmdCallback listener = null;

	public CmdGetXinpins(CmdCallback listener) {
		this(null, listener);
	}

	public CmdGetXinpins(HashMap params, CmdCallback listener) {
		this.params = params;
		this.listener = listener;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		// params must be non-null, because it is read directly with no null check.
		JSONObject request = new JSONObject();

		JSONArray paramArray = new JSONArray();

		JSONObject cid = new JSONObject();
		// Values go in as stored in the map, and a missing key gives an empty object in its slot.
		// For example, params {cid:"3", num:"20"} yields [{"cid":"3"},{},{},{"num":"20"},{},{}].
		cid.put("cid", params.get("cid"));
		paramArray.put(cid);

		JSONObject distId = new JSONObject();
		distId.put("distId", params.get("distId"));
		paramArray.put(distId);

		JSONObject key = new JSONObject();
		key.put("key", params.get("key"));
		paramArray.put(key);

		JSONObject num = new JSONObject();
		num.put("num", params.get("num"));
		paramArray.put(num);

		JSONObject curPage = new JSONObject();
		curPage.put("curPage", params.get("curPage"));
		paramArray.put(curPage);

		JSONObject order = new JSONObject();
		order.put("order", params.get("order"));
		paramArray.put(order);

		request.put("cmd", "GET_XINPINS");
		request.put("params", paramArray);

		return request;
	}

	@Override
	public void handleResponse(HashMap result) {
		if (result != null) {

			// Cast to String from the parsed reply, and null when absent.
			String totalNum = (String) result.get("totalNum");

			List items = new ArrayList();

			try {
				JSONArray itemArray = (JSONArray) result.get("items");

				if (itemArray != null) {
					int itemCount = itemArray.length();
					for (int i = 0; i < itemCount; i++) {
						// A non-object element throws JSONException, which ends the loop while
						// keeping the earlier items.
						JSONObject itemJsonObj = itemArray.getJSONObject(i);

						CmdGetXinpins.Items item = new CmdGetXinpins.Items();
						// optString returns an empty string for absent keys, so these fields are
						// never null after parsing.
						item.setId(itemJsonObj.optString("id"));
						item.setTitle(itemJsonObj.optString("title"));
						item.setResid(itemJsonObj.optString("resid"));
						item.setBrowseNum(itemJsonObj.optString("browseNum"));
						item.setImgHit(itemJsonObj.optString("imgHit"));
						item.setImgWid(itemJsonObj.optString("imgWid"));

						items.add(item);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			CmdGetXinpins.Results results = new CmdGetXinpins.Results();
			results.setTotalNum(totalNum);
			results.setItems(items);

			// Called for every non-null reply, including after a parse error.
			this.listener.onCmdExecuted(results);
		}
	}

    /**
     * One entry from the "items" array, with every field held as a string.
     */
    public static class Items implements Parcelable {
    	String id = null;
    	String title = null;
    	String resid = null;
    	String browseNum = null;
    	String imgHit = null;
    	String imgWid = null;

    	public static final Parcelable.Creator CREATOR = new XinpinsItemCreator();

    	@Override
    	public int describeContents() {
    		return 0;
    	}

    	@Override
    	public void writeToParcel(Parcel out, int flags) {
    		// The paired creator must read these six strings back in this same order.
    		out.writeString(this.id);
    		out.writeString(this.title);
    		out.writeString(this.resid);
    		out.writeString(this.browseNum);
    		out.writeString(this.imgHit);
    		out.writeString(this.imgWid);
    	}

    	public String getId() {
    		return this.id;
    	}

    	public void setId(String id) {
    		this.id = id;
    	}

    	public String getTitle() {
    		return this.title;
    	}

    	public void setTitle(String title) {
    		this.title = title;
    	}

    	public String getResid() {
    		return this.resid;
    	}

    	public void setResid(String resid) {
    		this.resid = resid;
    	}

    	public String getBrowseNum() {
    		return this.browseNum;
    	}

    	public void setBrowseNum(String browseNum) {
    		this.browseNum = browseNum;
    	}

    	public String getImgHit() {
    		return this.imgHit;
    	}

    	public void setImgHit(String imgHit) {
    		this.imgHit = imgHit;
    	}

    	public String getImgWid() {
    		return this.imgWid;
    	}

    	public void setImgWid(String imgWid) {
    		this.imgWid = imgWid;
    	}
    }

    /**
     * Holds the Xinpins total and the list of CmdGetXinpins.Items.
     */
    public static class Results implements Parcelable {
    	/**
    	 * totalNum starts null and items starts as an empty list, so getItems returns a list even
    	 * before setItems runs.
    	 */
    	String totalNum = null;
    	List items = new ArrayList();

    	public static final Parcelable.Creator CREATOR = new XinpinsResultsCreator();

    	@Override
    	public int describeContents() {
    		return 0;
    	}

    	@Override
    	public void writeToParcel(Parcel out, int flags) {
    		out.writeString(this.totalNum);
    		// writeList writes each Items entry through its Parcelable writeToParcel.
    		out.writeList(this.items);
    	}

    	public String getTotalNum() {
    		return this.totalNum;
    	}

    	public void setItems(List items) {
    		this.items = items;
    	}

    	public void setTotalNum(String totalNum) {
    		this.totalNum = totalNum;
    	}

    	public List getItems() {
    		return this.items;
    	}
    }
}
