package com.unionpay.upomp.parcel;

import android.view.View;
import android.widget.AdapterView;

import com.priribex.widget.MyListView;

/**
 * Hands a row tap to the MyListView subclass; the header and footer are not selectable.
 */
public class ListViewItemClickListener implements AdapterView.OnItemClickListener {

	final MyListView listView;

	public ListViewItemClickListener(MyListView listView) {
		this.listView = listView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MyListView.dispatchItemClick(listView, parent, view, position);
	}
}
