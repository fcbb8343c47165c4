/*
 * Runnable that parses a store's longitude and latitude strings and opens MyMapActivity with the
 * title and both coordinates as float extras; if either value does not parse, an error toast is
 * shown instead.
 */
package com.unionpay.upomp.parcel;

import android.os.Bundle;
import android.widget.Toast;

import com.priribex.R;
import com.priribex.activity.MyMapActivity;
import com.priribex.util.MyJavaScriptInterface;

/**
 * 显示地图任务类
 * 
 */
public class ShowMapRunnable implements Runnable {
	
	/** JS接口 */
	final MyJavaScriptInterface bridge;
	/** 经度 */
	final String lon; 
	/** 纬度 */
	final String lat;
	/** 店名 */
	final String title;
	
	/**
	 * 构造方法
	 * 
	 * @param bridge JS接口
	 * @param lon 经度
	 * @param lat 纬度
	 * @param title 店名
	 */
	public ShowMapRunnable(MyJavaScriptInterface bridge, String lon, String lat, String title) {
		this.bridge = bridge;
		this.lon = lon;
		this.lat = lat;
		this.title = title;
	}

	@Override
	public void run() {
		if (MyJavaScriptInterface.getActivity(bridge) != null) {
			float fLon;
			float fLat;			
			try {
				// Float.valueOf throws NumberFormatException for text such as "abc", which leads
				// to the toast and return before any navigation.
				fLon = Float.valueOf(lon);
				fLat = Float.valueOf(lat);
			} catch (NumberFormatException e) {
				Toast.makeText(MyJavaScriptInterface.getActivity(bridge), R.string.geo_store_lon_lat_error, Toast.LENGTH_LONG).show();
				return;
			}
			// beforeNavigate is reached only after both values parse, so a bad coordinate leaves
			// the browser untouched.
			MyJavaScriptInterface.getBrowser(bridge).beforeNavigate();
			Bundle extras = new Bundle();
			extras.putString("title", title);
			extras.putFloat("lon", fLon);
			extras.putFloat("lat", fLat);		 
			MyMapActivity.start(MyJavaScriptInterface.getActivity(bridge), extras);
		}
	}

}
