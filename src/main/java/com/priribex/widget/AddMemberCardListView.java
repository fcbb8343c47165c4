/*
 * A list view that, when a row is tapped, reads that row's backing map and opens its "url" entry
 * in WebViewActivity under the "destUrl" key.
 */
package com.priribex.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.priribex.activity.WebViewActivity;

import java.util.Map;

public class AddMemberCardListView extends MyListView {

	public AddMemberCardListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AddMemberCardListView(final Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onItemClick(AdapterView<?> adapterView, View itemView, int position) {
		@SuppressWarnings("unchecked")
		Map<String, Object> map = (Map<String, Object>) getItemAtPosition(position);
		// A null item does nothing. A map without a "url" entry still starts the web view, but
		// with a null destination.
		if (map != null) {
			String url = (String) map.get("url");

			Bundle bundle = new Bundle();
			bundle.putString("destUrl", url);
			WebViewActivity.start(context, bundle);

		}

	}

}
