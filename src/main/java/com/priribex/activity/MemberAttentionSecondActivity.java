/*
 * Bizcard list screen for one second-level group, opened through launch with a bundle that carries
 * secondId and secondName. getTitleText reads both extras, which fills in the id that
 * createCommands sends. Each request is a single CmdGetBizcards of type C2 for the current page.
 * Its Results reply sets the total and is passed to showBizcards.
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

public class MemberAttentionSecondActivity extends MemberAttentionAllActivity {

	private String	secondId;
	private String	secondName;

	public static void launch(Activity from, Bundle bundle) {
		Intent i = new Intent(from, MemberAttentionSecondActivity.class);
		if (bundle != null) {
			i.putExtras(bundle);
		}
		from.startActivity(i);
		from.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	@Override
	protected String getTitleText() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			secondId = bundle.getString("secondId");
			secondName = bundle.getString("secondName");
		}
		return secondName;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		titleBar.refresh();
	}

	@Override
	protected void handleResult(Object object) {
		if (object instanceof CmdGetBizcards.Results) {
			CmdGetBizcards.Results cmdGet = (CmdGetBizcards.Results) object;
			// getTotalNum must parse as an int, and the total is set first so showBizcards
			// compares the shown row count against this reply's total.
			setTotalCount(Integer.parseInt(cmdGet.getTotalNum()));
			showBizcards(cmdGet.getItems());
		}
	}

	@Override
	protected List createCommands() {
		HashMap cls2 = new HashMap();
		cls2.put("type", "C2");
		cls2.put("num", "-1");
		cls2.put("c2Id", secondId);
		cls2.put("curPage", String.valueOf(getCurrentPage()));
		List cmdLst = new ArrayList();
		cmdLst.add(new CmdGetBizcards(cls2, MemberAttentionSecondActivity.this));
		return cmdLst;
	}
}
