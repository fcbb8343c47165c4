package com.priribex.cmd;

import java.util.HashMap;

/**
 * The SUGGEST request of CmdSuggest (email, suggestion), delivering a SuggestResult.
 */
public class SuggestCmd extends CmdSuggest {

	public SuggestCmd(HashMap params, CmdCallback callback) {
		super(params, callback);
	}

	@Override
	public void handleResponse(HashMap response) {
		if (response == null)
			return;
		SuggestResult result = new SuggestResult();
		result.result = (String) response.get("result");
		callback.onCmdExecuted(result);
	}
}
