package com.priribex.fragment;

import android.app.Dialog;
import android.view.View;

import com.priribex.manager.AttentionCancelManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The OK button of the "stop following the mall?" dialog: stops following the mall and closes
 * the dialog.
 */
public class CancelAttentionConfirmListener implements View.OnClickListener {

	private final HomeFragment fragment;
	private final Dialog dialog;

	public CancelAttentionConfirmListener(HomeFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Map ids = new HashMap();
		ids.put("MALL", Collections.singletonList(fragment.mallId));
		new AttentionCancelManager(fragment.activity).cancelAttentions(ids);
		dialog.dismiss();
	}
}
