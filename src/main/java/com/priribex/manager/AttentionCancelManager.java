package com.priribex.manager;

import android.content.Context;

import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.Command;
import com.priribex.util.AttentionCancelListener;
import com.unionpay.upomp.parcel.SharedPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stops following attention items of the signed-in user (CANCEL_ATTENTION): brands ("VBIZ") and
 * malls ("MALL") a type at a time, shops ("SHOP") one by one. The screen, if it is an
 * AttentionCancelListener, hears whether every cancel worked.
 */
public class AttentionCancelManager implements CmdCallback {

	private final Context context;
	private boolean failed;

	public AttentionCancelManager(Context context) {
		this.context = context;
	}

	/** ids: for each type, the List of ids to cancel. */
	public void cancelAttentions(Map ids) {
		String gid = SharedPrefs.getValue(context, "gid", null);
		List cmds = new ArrayList();
		for (Iterator it = ids.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			String type = (String) entry.getKey();
			List typeIds = (List) entry.getValue();
			if ("VBIZ".equals(type) || "MALL".equals(type)) {
				String key = "VBIZ".equals(type) ? "bizcardId" : "mallId";
				cmds.add(cancel(gid, key, join(typeIds), null));
			} else {
				for (int i = 0; i < typeIds.size(); i++) {
					cmds.add(cancel(gid, "id", (String) typeIds.get(i), type));
				}
			}
		}
		failed = false;
		try {
			new CmdExecutor(cmds, context, this).execute();
		} catch (JSONException e) {
			onCmdException(e);
		}
	}

	/** Stops following one shop. */
	public void cancelAttention(String shopId) {
		cancelAttentions(Collections.singletonMap("SHOP", Collections.singletonList(shopId)));
	}

	private Command cancel(final String gid, final String key, final String value, final String type) {
		return new Command() {
			@Override
			public JSONObject buildRequest() throws JSONException {
				JSONArray params = new JSONArray();
				params.put(new JSONObject().put("gid", gid));
				params.put(new JSONObject().put(key, value));
				if (type != null) {
					params.put(new JSONObject().put("type", type));
				}
				return new JSONObject().put("cmd", "CANCEL_ATTENTION").put("params", params);
			}

			@Override
			public void handleResponse(HashMap response) {
				onCmdExecuted(response == null ? null : response.get("code"));
			}
		};
	}

	private static String join(List ids) {
		StringBuilder joined = new StringBuilder();
		for (int i = 0; i < ids.size(); i++) {
			joined.append(i == 0 ? "" : ",").append(ids.get(i));
		}
		return joined.toString();
	}

	/** One cancel's result code; "1" is done. */
	@Override
	public void onCmdExecuted(Object code) {
		if (!"1".equals(code)) {
			failed = true;
		}
	}

	@Override
	public void onCmdException(Exception e) {
		failed = true;
	}

	@Override
	public void onCmdFinishAll(List cmdNames) {
		if (context instanceof AttentionCancelListener) {
			if (failed || cmdNames.isEmpty()) {
				((AttentionCancelListener) context).onCancelFail();
			} else {
				((AttentionCancelListener) context).onCancelOk();
			}
		}
	}
}
