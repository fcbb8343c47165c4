/*
 * Callback contract with one no-argument refresh hook for implementers.
 */
package com.priribex.widget;

public interface ListViewListener {
	public void onRefresh();
}
