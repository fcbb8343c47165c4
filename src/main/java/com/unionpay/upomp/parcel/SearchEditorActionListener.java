package com.unionpay.upomp.parcel;

import android.view.KeyEvent;
import android.widget.TextView;

import com.priribex.widget.MySearchView;

/**
 * The keyboard's search (or enter) key submits the search box.
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final MySearchView searchView;

	public SearchEditorActionListener(MySearchView searchView) {
		this.searchView = searchView;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		searchView.submitSearch();
		return true;
	}
}
