package com.unionpay.upomp.parcel;

import android.text.Editable;
import android.text.TextWatcher;

import com.priribex.widget.MySearchView;

/**
 * Asks the server for suggestions each time the typed keyword changes.
 */
public class SearchTextWatcher implements TextWatcher {

	final MySearchView searchView;

	public SearchTextWatcher(MySearchView searchView) {
		this.searchView = searchView;
	}

	@Override
	public void afterTextChanged(Editable s) {
		String key = s.toString().trim();
		if (key.length() > 0) {
			MySearchView.triggerSearch(searchView, key);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
