/*
 * Sends a GET_AROUND_TERMINALS request with lon, lat and curPage and turns the reply into Results
 * of terminal Items for a ResultListener. buildJson produces the request. setParams later takes
 * the reply map and parses the items JSON text into entries with text name, address and distance
 * plus double coordinates. It then hands one Results to the listener. Results and Items are
 * Parcelable, and their CREATOR objects must read fields in the order writeToParcel writes them.
 */
package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.AroundTerminalsItemsCreator;
import com.unionpay.upomp.parcel.AroundTerminalsResultsCreator;
import com.unionpay.upomp.parcel.ResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CmdGetAroundTerminals implements ApiCommand {
	/**
	 * Null with the listener-only constructor, in which case buildJson returns null.
	 */
	HashMap params;
	ResultListener callback;

	public CmdGetAroundTerminals(ResultListener callback) {
		this(null, callback);
	}

	public CmdGetAroundTerminals(HashMap params, ResultListener callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildJson() throws JSONException {
		// Without a query map no request is built, and the caller receives null.
		if (null == params) {
			return null;
		}

		JSONObject obj = new JSONObject();
		// One-key objects in the order lon, lat, curPage. A value missing from the map leaves {}
		// in its slot, because putting null removes the key.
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
		obj.put("cmd", "GET_AROUND_TERMINALS");
		obj.put("params", pArray);
		return obj;
	}

	@Override
	public void setParams(HashMap params) {
		// A null reply, or one without items, returns early without calling the listener.
		if (null == params) {
			return;
		}
		// Cast directly, so both values must be Strings or null.
		String totalNum = (String) params.get("totalNum");
		String items = (String) params.get("items");
		if (null == items) {
			return;
		}

		List list = new ArrayList();
		try {
			// A JSONException stops the loop, but earlier entries are kept and the listener is
			// still called with them.
			JSONArray mArray = new JSONArray(items);
			int length = mArray.length();
			for (int i = 0; i < length; i++) {
				JSONObject mJsonObject = mArray.getJSONObject(i);
				Items mItems = new Items();
				mItems.setName(mJsonObject.getString("name"));
				mItems.setAddress(mJsonObject.getString("address"));
				mItems.setDistance(mJsonObject.getString("distance"));
				// getDouble also parses numeric strings. Text that is not a number throws and ends
				// parsing.
				mItems.setLon(mJsonObject.getDouble("lon"));
				mItems.setLat(mJsonObject.getDouble("lat"));
				list.add(mItems);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// totalNum is copied from the reply, not derived from the list, so the two can differ.
		Results mRes = new Results();
		mRes.setTotalNum(totalNum);
		mRes.setItems(list);
		callback.onSuccess(mRes);
	}

	public static class Results implements Parcelable {
		private String totalNum;
		/**
		 * Defaults to an empty list, so getItems does not return null before setItems is called.
		 */
		private List items = new ArrayList();;

		public static final Parcelable.Creator CREATOR = new AroundTerminalsResultsCreator();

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
			// The creator must read totalNum first and then the list written here.
			dest.writeString(totalNum);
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
	 * One terminal entry: text name, address and distance, plus coordinates as doubles.
	 */
	public static class Items implements Parcelable {
		private String name;
		private String address;
		private String distance;
		private double lat;
		private double lon;

		public static final Parcelable.Creator CREATOR = new AroundTerminalsItemsCreator();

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
			// lon goes before lat, the reverse of the field order, so the reading creator must
			// take them in this order.
			dest.writeDouble(lon);
			dest.writeDouble(lat);
		}
	}
}
