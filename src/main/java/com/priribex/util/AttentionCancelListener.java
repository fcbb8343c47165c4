package com.priribex.util;

/**
 * Told how cancelling an attention went.
 */
public interface AttentionCancelListener {

	void onReady2Cancel(int position);

	void onCancelOk();

	void onCancelFail();

	void onUpdate2CancelState(String id, String type);
}
