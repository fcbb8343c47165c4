/*
 * Handles location updates from the Baidu map API: each non-null fix is saved as lon and lat in
 * shared preferences and then reverse-geocoded. The result arrives in a GeocodeListener, which
 * writes back geocodeSucceeded, read through isGeocodeSucceeded.
 */
package com.unionpay.upomp.parcel;

import android.location.Location;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKSearch;
import com.priribex.app.MyApplication;

/**
 * 百度位置回调类
 * 
 */
public class LocationCallback implements LocationListener {
    
    /** 应用程序类 */
    MyApplication app;
    /** 地址编码是否成功 */
    boolean geocodeSucceeded;

    /**
	 * 构造方法
	 * 
	 * @param app 应用程序类
	 */
	public LocationCallback(MyApplication app) {
		this.app = app;
	}
	
	/**
	 * Reports the outcome of the latest reverse-geocode result; false until one succeeds.
	 */
	public boolean isGeocodeSucceeded() {
		return geocodeSucceeded;
	}

	@Override
	public void onLocationChanged(Location location) {
		if (location != null) {
            float lng = (float) location.getLongitude();// 百度经度
            float lat = (float) location.getLatitude();// 百度纬度
        	// Coordinates are narrowed to float before saving and later scaled by 1e6 into integer
        	// microdegrees; latitude 31.5 becomes 31500000.
        	SharedPrefs.putValue(app.getApplicationContext(), "lon", lng);
        	SharedPrefs.putValue(app.getApplicationContext(), "lat", lat);
            // 地址编码
            GeoPoint geoPoint = new GeoPoint((int) (lat * 1e6), (int) (lng * 1e6));
            MKSearch mKSearch = new MKSearch();
            mKSearch.init(app.mapManager, new GeocodeListener(this));// 设置逆地理编码回调
            mKSearch.reverseGeocode(geoPoint);// 发起逆地理编码查询
		}
	}
	
}
