/*
 * Returns the tapped city and district to the screen that opened this one. Four strings read from
 * the row view's tags become intent extras, and the hosting activity finishes with RESULT_OK.
 */
package com.priribex.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.priribex.R;

public class DistrictListView extends MyListView {

	public DistrictListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public DistrictListView(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	protected void onItemClick(AdapterView parent, View view, int position) {
		// The string resource ids serve only as unique tag keys, so whatever fills the rows must
		// set its tags under the same ids.
		String districtId = (String) view.getTag(R.string.app_name);
		String districtName = (String) view.getTag(R.string.title_home);
		String cityId = (String) view.getTag(R.string.back);
		String cityName = (String) view.getTag(R.string.help);
		Intent data=new Intent();
		data.putExtra("cityId", cityId);
		data.putExtra("cityName", cityName);
		data.putExtra("districtId", districtId);
		data.putExtra("districtName", districtName);
		// The hosting screen then closes with the extras as its result.
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
