package com.priribex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.priribex.activity.brand.BrandHomeActivity;

import java.util.Map;

/**
 * A brand picked in IndexActivity's brand list opens that brand's home.
 */
public class BrandItemClickListener implements AdapterView.OnItemClickListener {

	private final IndexActivity activity;

	public BrandItemClickListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map brand = (Map) parent.getItemAtPosition(position);
		Bundle extras = new Bundle();
		extras.putString("marketChildBrandId", String.valueOf(brand.get("bizcardId")));
		BrandHomeActivity.start(activity, extras);
	}
}
