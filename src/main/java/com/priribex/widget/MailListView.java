/*
 * A list view that keeps MyListView's behaviour and overrides item click with an empty body, so
 * tapping a row triggers nothing here.
 */
package com.priribex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

public class MailListView extends MyListView {

	public MailListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MailListView(final Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onItemClick(AdapterView<?> adapterView, View view, int position) {

	}
}
