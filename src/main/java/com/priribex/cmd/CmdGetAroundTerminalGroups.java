/*
 * Turns a position and page number into a request, then parses the reply into named groups with
 * address, distance and numeric coordinates. It can be driven in two ways. Through ApiCommand, a
 * caller uses buildJson and setParams with a ResultListener. Through Command, buildRequest and
 * handleResponse wrap those same two methods and send results to a CmdCallback. Which callback
 * receives the Results depends on the constructor used, since each two-argument constructor sets
 * only one of the two.
 */
package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.AroundTerminalGroupsItemsCreator;
import com.unionpay.upomp.parcel.AroundTerminalGroupsResultsCreator;
import com.unionpay.upomp.parcel.ResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Command for GET_AROUND_TERMINAL_GROUPS: sends position and page, parses named groups with
 * coordinates. Sent by both command layers.
 */
public class CmdGetAroundTerminalGroups implements ApiCommand, Command {
	/**
	 * Null with the listener-only constructor, which makes both buildJson and buildRequest return
	 * null.
	 */
	HashMap params;
	/**
	 * setParams uses this listener whenever it is non-null and otherwise falls back to
	 * cmdCallback.
	 */
	ResultListener callback;
	CmdCallback cmdCallback;

	public CmdGetAroundTerminalGroups(ResultListener callback) {
		// Resolves to the ResultListener constructor because the static type of callback is
		// ResultListener.
		this(null, callback);
	}

	public CmdGetAroundTerminalGroups(HashMap params, ResultListener callback) {
		this.params = params;
		this.callback = callback;
	}

	/**
	 * Leaves callback null, which routes the parsed reply to cmdCallback.
	 */
	public CmdGetAroundTerminalGroups(HashMap params, CmdCallback cmdCallback) {
		this.params = params;
		this.cmdCallback = cmdCallback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		// Produces the same JSON as buildJson, including null when no query map was given.
		return buildJson();
	}

	@Override
	public void handleResponse(HashMap response) {
		// The new layer hands the items over as a JSON array; setParams reads them as text.
		if (response != null && response.get("items") != null) {
			// toString on a JSON array gives its JSON text, which setParams parses back. The
			// response map is changed in place.
			response.put("items", response.get("items").toString());
		}
		setParams(response);
	}

	@Override
	public JSONObject buildJson() throws JSONException {
		if (null == params) {
			return null;
		}

		JSONObject obj = new JSONObject();
		// The params array holds one-key objects in the order lon, lat, curPage. A missing key
		// leaves {} in its slot.
		JSONArray pArray = new JSONArray();
		JSONObject p_lon = new JSONObject();
		p_lon.put("lon", params.get("lon"));
		pArray.put(p_lon);
		JSONObject p_lat = new JSONObject();
		p_lat.put("lat", params.get("lat"));
		pArray.put(p_lat);
		JSONObject p_curPage = new JSONObject();
		p_curPage.put("curPage", params.get("curPage"));
		pArray.put(p_curPage);
		obj.put("cmd", "GET_AROUND_TERMINAL_GROUPS");
		obj.put("params", pArray);
		return obj;
	}

	@Override
	public void setParams(HashMap params) {
		if (null == params) {
			return;
		}
		// Both values must be Strings or null at this point. handleResponse converts items but not
		// totalNum.
		String totalNum = (String) params.get("totalNum");
		String items = (String) params.get("items");
		if (null == items) {
			return;
		}

		List list = new ArrayList();
		try {
			// A JSONException halts the loop, but the groups already parsed are still delivered.
			JSONArray mArray = new JSONArray(items);
			int length = mArray.length();
			for (int i = 0; i < length; i++) {
				JSONObject mJsonObject = mArray.getJSONObject(i);
				Items mItems = new Items();
				mItems.setName(mJsonObject.getString("name"));
				mItems.setAddress(mJsonObject.getString("address"));
				mItems.setDistance(mJsonObject.getString("distance"));
				// getDouble accepts numbers and numeric strings, so 116.4 and "116.4" both give
				// 116.4. Anything else throws and ends parsing.
				mItems.setLon(mJsonObject.getDouble("lon"));
				mItems.setLat(mJsonObject.getDouble("lat"));
				list.add(mItems);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Results mRes = new Results();
		mRes.setTotalNum(totalNum);
		mRes.setItems(list);
		// Exactly one path runs. When callback is null, cmdCallback must be set, which the
		// cmdCallback constructor ensures only if it was given a non-null value.
		if (callback != null) {
			callback.onSuccess(mRes);
		} else {
			cmdCallback.onCmdExecuted(mRes);
		}
	}

	/**
	 * Parcelable reply holding totalNum as text and the group Items.
	 */
	public static class Results implements Parcelable {
		private String totalNum;
		private List items = new ArrayList();;

		public static final Parcelable.Creator CREATOR = new AroundTerminalGroupsResultsCreator();

		public static String assignTotalNum(Results instance, String totalNum) {
			instance.totalNum = totalNum;
			return totalNum;
		}

		public static List assignItems(Results instance, List items) {
			instance.items = items;
			return items;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(totalNum);
			// A creator must read totalNum first and then the list.
			dest.writeList(items);
		}

		public List getItems() {
			return items;
		}

		public void setTotalNum(String totalNum) {
			this.totalNum = totalNum;
		}

		public void setItems(List items) {
			this.items = items;
		}

	}

	/**
	 * One group entry: name, address and distance as text, and coordinates as doubles.
	 */
	public static class Items implements Parcelable {
		private String name;
		private String address;
		private String distance;
		private double lat;
		private double lon;

		public static final Parcelable.Creator CREATOR = new AroundTerminalGroupsItemsCreator();

		public static double assignLon(Items instance, double lon) {
			instance.lon = lon;
			return lon;
		}

		public static String assignName(Items instance, String name) {
			instance.name = name;
			return name;
		}

		public static double assignLat(Items instance, double lat) {
			instance.lat = lat;
			return lat;
		}

		public static String assignAddress(Items instance, String address) {
			instance.address = address;
			return address;
		}

		public static String assignDistance(Items instance, String distance) {
			instance.distance = distance;
			return distance;
		}

		public String getName() {
			return name;
		}

		public void setLon(double lon) {
			this.lon = lon;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getAddress() {
			return address;
		}

		public void setLat(double lat) {
			this.lat = lat;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getDistance() {
			return distance;
		}

		public void setDistance(String distance) {
			this.distance = distance;
		}

		public double getLon() {
			return lon;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public double getLat() {
			return lat;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(name);
			dest.writeString(address);
			dest.writeString(distance);
			// lon is written before lat, the reverse of the field order, so the creator must read
			// the two doubles in this sequence.
			dest.writeDouble(lon);
			dest.writeDouble(lat);
		}
	}
}
