package com.priribex.util;

/**
 * Actions of a post-address row: put the row aside or bring it back.
 */
public interface AddressItemActionListener {

	void stashItem(int position);

	void restoreItem(int position);
}
