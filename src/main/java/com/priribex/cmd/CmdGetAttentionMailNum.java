package com.priribex.cmd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET_ATTENTION_MAIL_NUM: how many things the user follows and collected, and unread mails.
 */
public class CmdGetAttentionMailNum implements Command {
	Map params;
	CmdCallback callback;

	public CmdGetAttentionMailNum(CmdCallback callback) {
		this(null, callback);
	}

	public CmdGetAttentionMailNum(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		JSONArray array = new JSONArray();
		for (String key : new String[] { "gid" })
			array.put(new JSONObject().put(key, params.get(key)));
		return new JSONObject().put("cmd", "GET_ATTENTION_MAIL_NUM").put("params", array);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response != null)
			callback.onCmdExecuted(new Results(new JSONObject(response)));
	}

	public static class Results {
		String attentionNum;
		String collectionNum;
		String mailNum;

		Results(JSONObject jo) {
			attentionNum = jo.optString("attentionNum", null);
			collectionNum = jo.optString("collectionNum", null);
			mailNum = jo.optString("mailNum", null);
		}

		public String getAttentionNum() {
			return attentionNum;
		}

		public String getCollectionNum() {
			return collectionNum;
		}

		public String getMailNum() {
			return mailNum;
		}
	}
}
