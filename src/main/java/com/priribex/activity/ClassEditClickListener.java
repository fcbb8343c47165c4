package com.priribex.activity;

import android.widget.ImageView;

/**
 * The edit icon of a followed category row: the same toggle and delete as a shop row's.
 */
public class ClassEditClickListener extends CouponEditClickListener {

	public ClassEditClickListener(MemberAttentionActivity activity, ImageView editIcon, int state) {
		super(activity, editIcon, state);
	}
}
