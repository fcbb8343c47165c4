/*
 * Receives reverse-geocoding results for a LocationCallback, saves the resolved city and address
 * in shared preferences, passes them to the Dispatcher's listeners, and records the outcome in the
 * owner's geocodeSucceeded flag. Only the address callback is handled; the route, bus and POI
 * callbacks are empty.
 */
package com.unionpay.upomp.parcel;

import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKGeocoderAddressComponent;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;

/**
 * 百度地址编码监听器类
 * 
 */
class GeocodeListener implements MKSearchListener {

	/** 百度位置回调类 */
	final LocationCallback owner;
	
	/**
	 * 构造方法
	 * 
	 * @param owner 位置回调类
	 */
	GeocodeListener(LocationCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onGetAddrResult(MKAddrInfo mkAddrInfo, int iError) {
		// A non-zero error code or a missing result counts as failure; the flag is cleared and
		// nothing is saved.
		if (iError != 0 || mkAddrInfo == null) {
			owner.geocodeSucceeded = false;
            return;
        }
		String addr = mkAddrInfo.strAddr;
	    MKGeocoderAddressComponent kom = mkAddrInfo.addressComponents;
	    // Success requires a non-null address string; the city name is read from the address
	    // components.
	    if (addr != null) {			    	
			String cityName = kom.city;
			SharedPrefs.putValue(owner.app.getApplicationContext(), "currentGpsCityName", cityName);// 当前GPS搜索城市
			SharedPrefs.putValue(owner.app.getApplicationContext(), "locationInfo", addr);// 保存定位信息
			// Listeners receive the full address first and the city name second.
			Dispatcher.getInstance().notifyListeners(addr, cityName);// 地址已解析出来
			owner.geocodeSucceeded = true;
		} else {
			owner.geocodeSucceeded = false;
		}
	}

	@Override
	public void onGetBusDetailResult(MKBusLineResult result, int iError) {
		
	}

	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult result, int iError) {
		
	}

	@Override
	public void onGetPoiResult(MKPoiResult result, int type, int iError) {
		
	}

	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult result, int iError) {
		
	}

	@Override
	public void onGetWalkingRouteResult(MKWalkingRouteResult result, int iError) {
		
	}

}
