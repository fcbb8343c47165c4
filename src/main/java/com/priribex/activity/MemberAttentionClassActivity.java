/*
 * Bizcard list screen for one class, opened through launch with a bundle that carries classId and
 * className. getTitleText reads both extras, so classId is filled in there rather than in
 * onCreate. createCommands then builds a single CmdGetBizcards request of type C1 for that id and
 * the current page. Replies of type CmdGetBizcards.Results set the total count and are passed to
 * showBizcards.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.priribex.R;
import com.priribex.cmd.CmdGetBizcards;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberAttentionClassActivity extends MemberAttentionAllActivity {

	private String	classId;
	private String	className;

	public static void launch(Activity from, Bundle bundle) {
		Intent i = new Intent(from, MemberAttentionClassActivity.class);
		if (bundle != null) {
			i.putExtras(bundle);
		}
		from.startActivity(i);
		// The slide animations are applied right after the screen is started.
		from.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	@Override
	protected String getTitleText() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			classId = bundle.getString("classId");
			className = bundle.getString("className");
		}
		return className;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The title bar is refreshed after the base onCreate has started the first load.
		titleBar.refresh();
	}

	@Override
	protected void handleResult(Object object) {
		if (object instanceof CmdGetBizcards.Results) {
			CmdGetBizcards.Results cmdGet = (CmdGetBizcards.Results) object;
			// getTotalNum must be a decimal string; parseInt throws NumberFormatException on null or
			// other text.
			setTotalCount(Integer.parseInt(cmdGet.getTotalNum()));
			showBizcards(cmdGet.getItems());
		}
	}

	@Override
	protected List createCommands() {
		HashMap cls1 = new HashMap();
		cls1.put("type", "C1");
		cls1.put("num", "-1");
		cls1.put("c1Id", classId);
		// The page number is read at the moment the command is built, so a reset done just before
		// reload asks for the first page.
		cls1.put("curPage", String.valueOf(getCurrentPage()));
		List cmdLst = new ArrayList();
		cmdLst.add(new CmdGetBizcards(cls1, MemberAttentionClassActivity.this));
		return cmdLst;
	}
}
