/*
 * A list of bizcards in which tapping a row opens WebViewActivity on the detail page for that
 * card.
 */
package com.priribex.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.priribex.activity.WebViewActivity;
import com.unionpay.upomp.parcel.UrlUtils;

import java.util.Map;

public class BizcardListView extends MyListView {

	public BizcardListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BizcardListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onItemClick(AdapterView<?> parent, View view, int position) {
		Map<String, Object> item = (Map<String, Object>) getItemAtPosition(position);
		String bizcardId = (String) item.get("bizcardId");

		// Names and values are parallel arrays, so each name pairs with the value at the same
		// index; here a single bid parameter carries the row's bizcardId.
		String url = UrlUtils.buildUrl("http://3g.couponsite.example/mobile/coupon/bizcardDetail.jsp",
			-1, new String[] {
				"bid"
			}, new String[] {
				bizcardId
		});
		
		Bundle args = new Bundle();
		// The built address is passed to the activity under the key "destUrl".
		args.putString("destUrl", url);
		WebViewActivity.start(activity, args);
	}

}
