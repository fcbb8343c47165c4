package com.priribex.util;

/**
 * Told of the attention state of markets and of a new version.
 */
public interface MarketStateListener extends AttentionStateListener {

	void onUpdateAvailable();
}
