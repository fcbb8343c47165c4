package com.priribex.util;

/**
 * A screen that can be refreshed from outside.
 */
public interface Refreshable {

	void prepareRefresh();

	void refresh();
}
