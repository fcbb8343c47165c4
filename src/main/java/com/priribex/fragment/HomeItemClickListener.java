package com.priribex.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.priribex.widget.MyListView;

/**
 * A row of the mall's today list opens what the row shows; the list view knows each kind.
 */
public class HomeItemClickListener implements AdapterView.OnItemClickListener {

	public HomeItemClickListener(HomeFragment fragment) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent instanceof MyListView) {
			MyListView.dispatchItemClick((MyListView) parent, parent, view, position);
		}
	}
}
