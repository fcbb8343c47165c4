package com.priribex.util;

/**
 * Told how adding an attention (followed shop, mall, brand) went.
 */
public interface AttentionAddListener {

	void onAddOk(int position);

	void onAddFail(int position);

	void onUpdate2AddState(String id, String type);
}
