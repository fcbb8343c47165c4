package com.unionpay.upomp.parcel;

import android.view.KeyEvent;
import android.view.View;

import com.priribex.widget.MyListView;

/**
 * Moving down with the keys has no scroll state; at the end it asks MyListView to load more.
 */
public class ListViewKeyListener implements View.OnKeyListener {

	final MyListView listView;

	public ListViewKeyListener(MyListView listView) {
		this.listView = listView;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_UP) {
			MyListView.triggerLoadMore(listView);
		}
		return false;
	}
}
