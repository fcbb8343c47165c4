package com.priribex.manager;

import android.content.Context;

import com.priribex.cmd.CmdAddBatchAttention;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.util.AttentionAddListener;
import com.priribex.util.ListenerRegistry;
import com.unionpay.upomp.parcel.SharedPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * Follows a mall ("MALL"), a shop ("SHOP", by id and type) or a brand (any other type) for the signed-in user
 * (ADD_BATCH_ATTENTION). The screen, or its registered fragment, hears whether it worked, and on
 * success every registered listener hears of the new attention once: a screen that told them
 * while the follow was on its way is not repeated.
 */
public class AttentionManager implements CmdCallback, AttentionAddListener {

	private final Context context;
	private String id;
	private String type;
	private boolean told;

	public AttentionManager(Context context) {
		this.context = context;
	}

	public void addAttention(String id, String type) {
		this.id = id;
		this.type = type;
		ListenerRegistry.getInstance().register(this);
		HashMap params = new HashMap();
		params.put("gid", SharedPrefs.getValue(context, "gid", null));
		if ("SHOP".equals(type)) {
			params.put("id", id);
			params.put("type", type);
		} else {
			params.put("MALL".equals(type) ? "mallId" : "bizcardId", Collections.singletonList(id));
		}
		List cmds = new ArrayList();
		cmds.add(new CmdAddBatchAttention(params, this));
		try {
			new CmdExecutor(cmds, context, this).execute();
		} catch (JSONException e) {
			onCmdException(e);
		}
	}

	@Override
	public void onCmdExecuted(Object result) {
		ListenerRegistry.getInstance().unregister(this);
		boolean added = "1".equals(((CmdAddBatchAttention.Results) result).getCode());
		ListenerRegistry.getInstance().notifyAddResult(context, added);
		if (added && !told) {
			ListenerRegistry.getInstance().notifyAdded(type, id);
		}
	}

	@Override
	public void onCmdException(Exception e) {
		ListenerRegistry.getInstance().unregister(this);
		ListenerRegistry.getInstance().notifyAddResult(context, false);
	}

	public void onUpdate2AddState(String id, String type) {
		told |= id.equals(this.id) && type.equals(this.type);
	}

	public void onAddOk(int position) {
	}

	public void onAddFail(int position) {
	}

	@Override
	public void onCmdFinishAll(List cmdNames) {
	}
}
