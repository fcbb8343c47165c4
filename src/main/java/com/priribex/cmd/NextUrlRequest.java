package com.priribex.cmd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SAVE_NEXT_URL request of CmdSaveNextUrl (nextUrl, lifecycle), sent through CmdExecutor.
 */
public class NextUrlRequest implements Command {
	Map params;
	CmdCallback callback;

	public NextUrlRequest(Map params, CmdCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	@Override
	public JSONObject buildRequest() throws JSONException {
		return new CmdSaveNextUrl(params, null).buildJson();
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response == null)
			return;
		CmdSaveNextUrl.Results results = new CmdSaveNextUrl.Results();
		CmdSaveNextUrl.Results.assignResult(results, (String) response.get("result"));
		callback.onCmdExecuted(results);
	}
}
