package com.priribex.activity;

import android.view.View;
import android.widget.ImageView;

import com.priribex.R;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.Command;
import com.priribex.db.AttentionDatabase;
import com.priribex.vo.PreferenceUtil;
import com.priribex.vo.TagInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The edit icon of a followed shop or mall row (MemberAttentionActivity in edit mode): the first
 * tap shows the row's delete button, the next hides it again. The delete button stops following
 * what its TagInfo names (CANCEL_ATTENTION); the screen reloads when that is over.
 */
public class CouponEditClickListener implements View.OnClickListener, CmdCallback {

	private final MemberAttentionActivity activity;
	private final ImageView editIcon;
	/** 0 while the delete button is hidden, 1 while it shows. */
	private int state;

	public CouponEditClickListener(MemberAttentionActivity activity, ImageView editIcon, int state) {
		this.activity = activity;
		this.editIcon = editIcon;
		this.state = state;
	}

	@Override
	public void onClick(View v) {
		if (v != editIcon) {
			delete((TagInfo) v.getTag());
			return;
		}
		if (state == 0) {
			View row = (View) editIcon.getTag();
			View deleteButton = row.findViewById(R.id.attention_delete_button);
			deleteButton.setVisibility(View.VISIBLE);
			deleteButton.setOnClickListener(this);
			editIcon.setImageResource(R.drawable.minus);
			state = 1;
		} else {
			activity.resetEditIcon(editIcon, editIcon);
			state = 0;
		}
	}

	private void delete(TagInfo tag) {
		final String gid = PreferenceUtil.getString(activity, "gid", null);
		final String type = tag.getType();
		final String key = "BIZ".equals(type) ? "bizcardId" : "MALL".equals(type) ? "mallId"
				: "C1".equals(type) ? "c1Id" : "c2Id";
		final String id = tag.getId();
		List cmds = new ArrayList();
		cmds.add(new Command() {
			@Override
			public JSONObject buildRequest() throws JSONException {
				JSONArray params = new JSONArray();
				params.put(new JSONObject().put("gid", gid));
				params.put(new JSONObject().put(key, id));
				return new JSONObject().put("cmd", "CANCEL_ATTENTION").put("params", params);
			}

			@Override
			public void handleResponse(HashMap response) {
				if ("1".equals(String.valueOf(response.get("code")))) {
					AttentionDatabase db = new AttentionDatabase(activity.getApplicationContext());
					db.delete("MC_Attention", "vc2ContentId=?", new String[] { id });
					db.close();
				}
			}
		});
		activity.onDeleteStart();
		try {
			new CmdExecutor(cmds, activity, this).execute();
		} catch (JSONException e) {
			onCmdException(e);
		}
	}

	@Override
	public void onCmdExecuted(Object result) {
	}

	@Override
	public void onCmdException(Exception e) {
		activity.showEmpty();
	}

	@Override
	public void onCmdFinishAll(List cmds) {
		activity.onDeleteComplete();
	}
}
