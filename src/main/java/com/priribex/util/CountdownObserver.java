package com.priribex.util;

/**
 * A screen whose send-code button is locked while a sent code's countdown runs.
 */
public interface CountdownObserver {

	void enableSending();

	void disableSending();
}
