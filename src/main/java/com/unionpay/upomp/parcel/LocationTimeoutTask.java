/*
 * Starts a location attempt by sending message 107 to the application's handler, waits 120
 * seconds, records a failure text if geocoding did not succeed, then removes the helper's updates
 * and stops the map manager.
 */
package com.unionpay.upomp.parcel;

import android.os.Message;

import com.baidu.mapapi.MKLocationManager;
import com.priribex.R;
import com.priribex.app.MyApplication;

/**
 * 定位超时检查，在最大超时时间到达后停止定位；未定位成功则保存定位失败信息
 */
public class LocationTimeoutTask implements Runnable {

	final MyApplication application;

	public LocationTimeoutTask(MyApplication application) {
		super();
		this.application = application;
	}

	@Override
	public void run() {
		// If this ran on the handler's own thread, message 107 would only be handled after this
		// method returns.
		Message msg = Message.obtain(application.handler, 107);
		application.handler.sendMessage(msg);

		long startTime = System.currentTimeMillis();
		// The clock is checked about every 5 s and the loop exits once 120000 ms have passed, so
		// it waits the full period even if geocoding succeeds early.
		while (true) {
			long curTime = System.currentTimeMillis();
			if (curTime - startTime >= 120000L) {
				break;
			}

			try {
				Thread.sleep(5000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// On failure the same text goes to both the locationInfo and currentGpsCityName keys
		// before the dispatcher is notified.
		if (!application.helper.isGeocodeSucceeded()) {
			String defaultLocationInfo = application.getString(R.string.geo_location_fail_detail);
			SharedPrefs.putValue(application.getApplicationContext(), "locationInfo", defaultLocationInfo);
			SharedPrefs.putValue(application.getApplicationContext(), "currentGpsCityName", defaultLocationInfo);
			Dispatcher.getInstance().notifyFinished();
		}

		MKLocationManager locationManager = application.mapManager.getLocationManager();
		if (locationManager != null) {
			locationManager.removeUpdates(application.helper);
		}

		// 关闭百度MapManager
		application.mapManager.stop();
	}

}
