package com.priribex.fragment;

import com.priribex.widget.ListScrollListener;

/**
 * The mall's fun list reached its end: asks for the next page, once at a time.
 */
public class FunListListener implements ListScrollListener {

	private final PartyFragment fragment;

	public FunListListener(PartyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onListEnd() {
		if (!fragment.funLoading) {
			fragment.funLoading = true;
			fragment.loadMoreFun();
		}
	}
}
