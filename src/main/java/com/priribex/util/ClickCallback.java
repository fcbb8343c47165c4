package com.priribex.util;

/**
 * A screen that loads its data again when its error view is tapped.
 */
public interface ClickCallback {

	void reload();
}
