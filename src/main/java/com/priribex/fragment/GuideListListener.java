package com.priribex.fragment;

import com.priribex.widget.ListScrollListener;

/**
 * The mall guide's shop list reached its end: asks for the next page, once at a time.
 */
public class GuideListListener implements ListScrollListener {

	private final GuideShoppingFragment fragment;

	public GuideListListener(GuideShoppingFragment fragment) {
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
