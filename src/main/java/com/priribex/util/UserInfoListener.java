package com.priribex.util;

/**
 * Told when the user's nickname or head portrait changes.
 */
public interface UserInfoListener {

	void onNicknameChanged(String nickname);

	void onHeadPortraitChanged(String headPortraitUri);
}
