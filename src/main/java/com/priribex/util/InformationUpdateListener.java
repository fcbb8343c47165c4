package com.priribex.util;

/**
 * Told when the user has read the information (messages).
 */
public interface InformationUpdateListener {

	void onInformationRead();
}
