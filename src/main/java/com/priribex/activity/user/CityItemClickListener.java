package com.priribex.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.priribex.manager.CityManager;
import com.priribex.storage.CityDbHelper;
import com.priribex.storage.CityInfo;
import com.priribex.vo.CityVo;
import com.priribex.vo.PreferenceUtil;

/**
 * A city tapped in the city choice. Asked for an address (request 1004), it goes on to the
 * city's districts (request 1005, whose answer goes back to the caller). Otherwise the city
 * becomes the app's city and goes back to the caller as "cityId"/"cityName". Rows without a city
 * (the current city, a location not found) change nothing.
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {

	private final ChangeCityActivity activity;

	CityItemClickListener(ChangeCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CityVo city = (CityVo) activity.allCities.get(position);
		if (position == 0 || city.getId() == null) {
			return;
		}
		String cityName = city.getName();
		CityDbHelper db = new CityDbHelper(activity.getApplicationContext());
		CityInfo info = db.queryCity(city.getId());
		db.close();
		if (info != null) {
			cityName = info.getName();
		}
		if (ChangeCityActivity.requestCode == 1004) {
			// The address needs the city's province: the city list, with the provinces, is
			// loaded while the district is chosen.
			CityManager.requestCityList(activity, activity);
			Bundle bundle = new Bundle();
			bundle.putString("cityId", city.getId());
			bundle.putString("cityName", cityName);
			ChooseDistrictActivity.start(activity, bundle, 1005);
			return;
		}
		PreferenceUtil.putString(activity, "cityId", city.getId());
		PreferenceUtil.putString(activity, "cityName", cityName);
		activity.selectedCityName = cityName;
		activity.saveSelectedCity(city.getId(), cityName);
		Intent data = new Intent();
		data.putExtra("cityId", city.getId());
		data.putExtra("cityName", cityName);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
