/*
 * A list view that ignores item clicks and overrides isAttentionVisible to return false, so it
 * reports the attention element as hidden.
 */
package com.priribex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

public class ShoppingGuideListView extends MyListView {

	public ShoppingGuideListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ShoppingGuideListView(final Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onItemClick(AdapterView<?> adapterView, View itemView, int position) {

	}

	@Override
	protected boolean isAttentionVisible() {
		return false;
	}
}
