package com.priribex.util;

/**
 * A screen that loads its data again when asked (retry after an error, changed city).
 */
public interface ReloadListener {

	void onReload();
}
