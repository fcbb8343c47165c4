package com.priribex.activity;

import android.os.Bundle;
import android.view.View;

import com.priribex.vo.ClassTagInfo;

/**
 * A followed category row of MemberAttentionActivity opens the brands of that first- or
 * second-level category.
 */
public class ClassItemClickListener implements View.OnClickListener {

	private final MemberAttentionActivity activity;

	public ClassItemClickListener(MemberAttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ClassTagInfo tag = (ClassTagInfo) v.getTag();
		Bundle extras = new Bundle();
		if (tag.getC1Id() != null) {
			extras.putString("type", "C1");
			extras.putString("id", tag.getC1Id());
			extras.putString("name", tag.getC1Name());
		} else {
			extras.putString("type", "C2");
			extras.putString("id", tag.getC2Id());
			extras.putString("name", tag.getC2Name());
		}
		CategoryCouponActivity.launch(activity, extras);
	}
}
