/*
 * Starts location updates when it receives message 107, the code LocationTimeoutTask sends before
 * its wait; any other message code is ignored.
 */
package com.unionpay.upomp.parcel;

import android.os.Handler;
import android.os.Message;

import com.baidu.mapapi.MKLocationManager;
import com.priribex.app.MyApplication;

/**
 * 系统定位操作Handler
 */
public class LocationHandler extends Handler {

    final MyApplication application;

    public LocationHandler(MyApplication application) {
        super();
        this.application = application;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
        case 107: // 开始定位
            MKLocationManager locationManager = application.mapManager.getLocationManager();
            // With no location manager, nothing is registered and the map manager is not started.
            if (locationManager != null) {
                locationManager.requestLocationUpdates(application.helper);

                // 开启百度MapManager
                application.mapManager.start();
            }
            break;
        }
    }

}
