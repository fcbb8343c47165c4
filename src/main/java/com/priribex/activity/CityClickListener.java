package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

/**
 * A city picked in ChooseResidenceActivity: hands its id (the row's view id) and name back to the
 * screen that asked, and closes the choice.
 */
public class CityClickListener implements View.OnClickListener {

	private final ChooseResidenceActivity activity;
	private final TextView cityText;

	public CityClickListener(ChooseResidenceActivity activity, TextView cityText) {
		this.activity = activity;
		this.cityText = cityText;
	}

	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		data.putExtra("cityId", String.valueOf(v.getId()));
		data.putExtra("cityName", (String) cityText.getTag());
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
