/*
 * On a row tap, reads the tgId from the row's adapter item, builds a group-buy order page URL from
 * it with ImageUrlUtil.buildUrl under the parameter name tgid, and opens that URL in
 * WebViewActivity.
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

/**
 * 首页 - 旅游 - 景点 - 子景点 - 团购 列表 ListView.
 *
 */
public class TouristDestinationChildListView extends MyListView {
	
	public TouristDestinationChildListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TouristDestinationChildListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onItemClick(AdapterView parent, View view,
			int position) {
		
		// The adapter item at the tapped position must be a Map holding the id as a String under
		// tgId, or the casts throw.
		Map<String, Object> tMap = (Map<String, Object>) this.getItemAtPosition(position);
		String tgId = (String) tMap.get("tgId");
		
		String param = ImageUrlUtil.buildUrl(
				"http://m.qianku.so/sa4/mobile/tuangou/ready2Order.jsp", 
				new String[] {"tgid"}, 
				new String[] {tgId});
		
		Bundle params = new Bundle();
		// WebViewActivity receives the built URL under the destUrl key.
		params.putString("destUrl", param);
		WebViewActivity.start(context, params); 
	}
}
