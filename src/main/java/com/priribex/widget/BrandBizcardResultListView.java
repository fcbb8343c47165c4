/*
 * List view whose rows start nothing when tapped, because its item-click override has an empty
 * body.
 */
package com.priribex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

public class BrandBizcardResultListView extends MyListView {

	public BrandBizcardResultListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public BrandBizcardResultListView(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
	}
	

	@Override
	protected void onItemClick(AdapterView parent, View view, int position) {
	}
}
