package com.priribex.app;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;

import com.baidu.mapapi.BMapManager;
import com.unionpay.upomp.parcel.LocationCallback;
import com.unionpay.upomp.parcel.LocationHandler;
import com.unionpay.upomp.parcel.LocationTimeoutTask;
import com.unionpay.upomp.parcel.MapGeneralListener;

/**
 * The application: owns the Baidu map manager and locates the device once at start-up (the
 * address lands in the "locationInfo" and "currentGpsCityName" preferences); starts the crash
 * report service (MyService) and the push service (MyPushService).
 */
public class MyApplication extends Application {
    /** 百度地图的key */
    static final String MAP_KEY = "YOUR_BAIDU_MAP_KEY";

    public BMapManager mapManager;
    /** Runs the location steps on the main thread (message 107 starts locating). */
    public Handler handler;
    public LocationCallback helper;

    @Override
    public void onCreate() {
        super.onCreate();
        mapManager = new BMapManager(this);
        mapManager.init(MAP_KEY, new MapGeneralListener(this));
        handler = new LocationHandler(this);
        helper = new LocationCallback(this);
        // The timeout task waits on its own thread; as a daemon it keeps no process alive.
        Thread locating = new Thread(new LocationTimeoutTask(this));
        locating.setDaemon(true);
        locating.start();
        startService(new Intent(this, MyService.class));
        startService(new Intent(this, MyPushService.class));
    }
}
