/*
 * A list view that ignores item clicks, reports the attention element as hidden through
 * isAttentionVisible, and supplies an IndexListViewHeader in place of the default header.
 */
package com.priribex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

public class IndexAttentionListView extends MyListView {

	public IndexAttentionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IndexAttentionListView(final Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onItemClick(AdapterView<?> adapterView, View itemView, int position) {

	}

	@Override
	protected boolean isAttentionVisible() {
		return false;
	}

	@Override
	protected MyListViewHeader createHeader() {
		// Built from the context field kept by the base class.
		return new IndexListViewHeader(context);
	}
}
