package com.priribex.activity.login;

import com.priribex.activity.ParentLayoutClickListener;

/**
 * A tap beside the input closes the soft keyboard.
 */
class StoppedLayoutClickListener extends ParentLayoutClickListener {

	StoppedLayoutClickListener(RegisterAutoInputUserInfoActivity activity) {
		super(activity);
	}
}
