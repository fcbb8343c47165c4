package com.priribex.fragment;

import com.priribex.widget.ListScrollListener;

/**
 * The mall's shop list reached its end: asks for the next page, once at a time.
 */
public class ShoppingListScrollListener implements ListScrollListener {

	private final ShoppingFragment fragment;

	public ShoppingListScrollListener(ShoppingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onListEnd() {
		if (!fragment.loading) {
			fragment.loading = true;
			fragment.reload();
		}
	}
}
