package com.priribex.cmd;

import com.unionpay.upomp.parcel.ApiCommand;
import com.unionpay.upomp.parcel.ResultListener;
import com.unionpay.upomp.parcel.SignInPrizeResultsCreator;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Sends SIGNIN_PRIZE: a sign-in of the user at a store for a campaign. The reply says whether
 * the sign-in was taken and whether it won a prize.
 */
public class CmdSignInPrize implements ApiCommand {
	Map params;
	ResultListener listener;

	public CmdSignInPrize(ResultListener listener) {
		this(null, listener);
	}

	public CmdSignInPrize(Map params, ResultListener listener) {
		this.params = params;
		this.listener = listener;
	}

	@Override
	public JSONObject buildJson() throws JSONException {
		JSONArray array = new JSONArray();
		String[] keys = { "userId", "storeId", "hdId", "patronized", "serviceCode", "comment" };
		for (String key : keys) {
			array.put(new JSONObject().put(key, params.get(key)));
		}

		JSONObject json = new JSONObject();
		json.put("cmd", "SIGNIN_PRIZE");
		json.put("params", array);
		return json;
	}

	@Override
	public void setParams(HashMap result) {
		if (result == null)
			return;
		Results results = new Results();
		Results.assignSignInResult(results, (String) result.get("signInResult"));
		Results.assignWinCode(results, (String) result.get("winCode"));
		Results.assignClue(results, (String) result.get("clue"));
		Results.assignWinAddress(results, (String) result.get("winAddress"));
		listener.onSuccess(results);
	}

	public static class Results implements Parcelable {
		public static final Creator CREATOR = new SignInPrizeResultsCreator();

		private String signInResult;
		private String winCode;
		private String clue;
		private String winAddress;

		public String getSignInResult() {
			return signInResult;
		}

		public static String assignSignInResult(Results results, String s) {
			return results.signInResult = s;
		}

		public String getWinCode() {
			return winCode;
		}

		public static String assignWinCode(Results results, String s) {
			return results.winCode = s;
		}

		public String getClue() {
			return clue;
		}

		public static String assignClue(Results results, String s) {
			return results.clue = s;
		}

		public String getWinAddress() {
			return winAddress;
		}

		public static String assignWinAddress(Results results, String s) {
			return results.winAddress = s;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			out.writeString(signInResult);
			out.writeString(winCode);
			out.writeString(clue);
			out.writeString(winAddress);
		}
	}
}
