package com.priribex.manager;

import android.content.Context;

import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdListResult;
import com.priribex.cmd.Command;
import com.priribex.storage.CityDbHelper;
import com.priribex.storage.CityInfo;
import com.priribex.storage.HotCity;
import com.priribex.storage.HotCityDbHelper;
import com.priribex.vo.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the city lists of the city choice up to date: asks the server for all cities (with their
 * provinces) or the hot cities, and stores what comes back.
 */
public class CityManager {

	/** GET_CITIES; the callback gets a CmdListResult of CityInfo. */
	public static void requestCityList(Context context, CmdCallback callback) {
		send(context, callback, "GET_CITIES");
	}

	/** GET_HOT_CITIES; the callback gets a CmdListResult of HotCity. */
	public static void requestHotCityList(Context context, CmdCallback callback) {
		send(context, callback, "GET_HOT_CITIES");
	}

	/** Stores a list that requestCityList or requestHotCityList delivered, each in its own store. */
	public static void saveCityList(List list, String userId, Context context) {
		if (list == null || list.isEmpty()) {
			return;
		}
		if (list.get(0) instanceof HotCity) {
			HotCityDbHelper db = new HotCityDbHelper(context);
			db.replaceAll(list);
			db.close();
		} else {
			CityDbHelper db = new CityDbHelper(context);
			db.replaceAll(list);
			db.close();
		}
	}

	/** Keeps the business districts of the city, as a JSON array, under "districtEmporiums". */
	public static void saveDistrictEmporiums(List list, Context context) {
		if (list != null) {
			PreferenceUtil.putString(context, "districtEmporiums", new JSONArray(list).toString());
		}
	}

	private static void send(Context context, final CmdCallback callback, final String name) {
		List cmds = new ArrayList();
		cmds.add(new Command() {
			@Override
			public JSONObject buildRequest() throws JSONException {
				return new JSONObject().put("cmd", name).put("params", new JSONArray());
			}

			@Override
			public void handleResponse(HashMap response) {
				if (response == null) {
					return;
				}
				List list = new ArrayList();
				try {
					Object items = response.get("items");
					JSONArray array = items instanceof JSONArray ? (JSONArray) items
							: new JSONArray(String.valueOf(items));
					for (int i = 0; i < array.length(); i++) {
						JSONObject city = array.getJSONObject(i);
						if ("GET_HOT_CITIES".equals(name)) {
							list.add(new HotCity(city.optString("cityId"), city.optString("cityName")));
						} else {
							list.add(new CityInfo(city.optString("cityId"), city.optString("cityName"),
									city.optString("categoryId", null), city.optString("categoryName", null)));
						}
					}
				} catch (JSONException e) {
					callback.onCmdException(e);
					return;
				}
				callback.onCmdExecuted(new CmdListResult(list));
			}
		});
		try {
			new CmdExecutor(cmds, context, callback).execute();
		} catch (JSONException e) {
			callback.onCmdException(e);
		}
	}
}
