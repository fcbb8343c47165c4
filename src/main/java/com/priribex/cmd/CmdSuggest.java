package com.priribex.cmd;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.ResultListener;
import com.unionpay.upomp.parcel.SuggestResultsCreator;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Sends SUGGEST: the user's feedback text and e-mail address. Serves both command layers: it is
 * built with a ResultListener (CommandRequest) or with a CmdCallback (CmdExecutor).
 */
public class CmdSuggest implements ApiCommand, Command {
	Map params;
	ResultListener listener;
	CmdCallback callback;

	public CmdSuggest(ResultListener listener) {
		this(null, listener);
	}

	public CmdSuggest(Map params, ResultListener listener) {
		this.params = params;
		this.listener = listener;
	}

	public CmdSuggest(CmdCallback callback) {
		this(null, callback);
	}

	public CmdSuggest(HashMap params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildJson() throws JSONException {
		JSONArray array = new JSONArray();
		array.put(new JSONObject().put("email", params.get("email")));
		array.put(new JSONObject().put("suggestion", params.get("suggestion")));

		JSONObject json = new JSONObject();
		json.put("cmd", "SUGGEST");
		json.put("params", array);
		return json;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		return buildJson();
	}

	@Override
	public void setParams(HashMap result) {
		if (result == null)
			return;
		Results results = new Results();
		Results.assignResult(results, (String) result.get("result"));
		if (listener != null) {
			listener.onSuccess(results);
		} else {
			callback.onCmdExecuted(results);
		}
	}

	@Override
	public void handleResponse(HashMap response) {
		setParams(response);
	}

	public static class Results implements Parcelable {
		public static final Creator CREATOR = new SuggestResultsCreator();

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
