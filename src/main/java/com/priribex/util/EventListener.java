package com.priribex.util;

/**
 * Told of app events by type.
 */
public interface EventListener {

	void onEvent(String type);
}
