/*
 * A list view that ignores item clicks and supplies an IndexMainListViewHeader as its header.
 * Unlike IndexAttentionListView, it keeps the inherited isAttentionVisible behaviour.
 */
package com.priribex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

public class IndexMainListView extends MyListView {

	public IndexMainListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IndexMainListView(final Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onItemClick(AdapterView<?> adapterView, View itemView, int position) {

	}

	@Override
	protected MyListViewHeader createHeader() {
		return new IndexMainListViewHeader(context);
	}
}
