package com.priribex.util;

/**
 * Told when deleting attentions starts and ends.
 */
public interface AttentionListener {

	void onDeleteStart();

	void onDeleteComplete();
}
