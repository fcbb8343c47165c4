package com.priribex.cmd;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.ResultListener;
import com.unionpay.upomp.parcel.SaveNextUrlResultsCreator;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Sends SAVE_NEXT_URL: the page to open after login (nextUrl) and how long it stays valid
 * (lifecycle).
 */
public class CmdSaveNextUrl implements ApiCommand {
	Map params;
	ResultListener listener;

	public CmdSaveNextUrl(ResultListener listener) {
		this(null, listener);
	}

	public CmdSaveNextUrl(Map params, ResultListener listener) {
		this.params = params;
		this.listener = listener;
	}

	@Override
	public JSONObject buildJson() throws JSONException {
		JSONArray array = new JSONArray();
		array.put(new JSONObject().put("nextUrl", params.get("nextUrl")));
		array.put(new JSONObject().put("lifecycle", params.get("lifecycle")));

		JSONObject json = new JSONObject();
		json.put("cmd", "SAVE_NEXT_URL");
		json.put("params", array);
		return json;
	}

	@Override
	public void setParams(HashMap result) {
		if (result == null)
			return;
		Results results = new Results();
		Results.assignResult(results, (String) result.get("result"));
		listener.onSuccess(results);
	}

	public static class Results implements Parcelable {
		public static final Creator CREATOR = new SaveNextUrlResultsCreator();

		private String result;

		public static String assignResult(Results results, String s) {
			return results.result = s;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			out.writeString(result);
		}
	}
}
