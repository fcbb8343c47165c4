/*
 * Opens a detail page in WebViewActivity for a tapped row. It reads the "id" entry from the row's
 * map item and turns it into a URL with ImageUrlUtil.getDetailUrl.
 */
package com.priribex.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.priribex.activity.WebViewActivity;
import com.priribex.util.ImageUrlUtil;

import java.util.Map;

public class ShowCardVipContentListView extends MyListView {

	public ShowCardVipContentListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ShowCardVipContentListView(final Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onItemClick(AdapterView<?> adapterView, View itemView, int position) {
		Map<String, Object> map = (Map<String, Object>) getItemAtPosition(position);
		// Null items are ignored. The cast below needs "id" to be a String or absent, otherwise it
		// throws ClassCastException.
		if (map != null) {
			String mallId = (String) map.get("id");
			// The "id" value is passed unchanged to ImageUrlUtil.getDetailUrl. The resulting URL
			// goes under "destUrl" for the web view.
			String url = ImageUrlUtil.getDetailUrl(mallId);

			Bundle bundle = new Bundle();
			bundle.putString("destUrl", url);
			WebViewActivity.start(context, bundle);
		}

	}

	

}
