// Stand-in for the old Baidu map SDK's MKLocationManager: reports the FixSetting fix on the main thread once its BMapManager is started.
package com.baidu.mapapi;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.FixSetting;

import java.util.ArrayList;
import java.util.List;

public class MKLocationManager {
    private final List<LocationListener> listeners = new ArrayList<LocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;
    private boolean pending;

    MKLocationManager() {
    }

    public void requestLocationUpdates(LocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        report();
    }

    public void removeUpdates(LocationListener listener) {
        listeners.remove(listener);
    }

    void setStarted(boolean started) {
        this.started = started;
        report();
    }

    /** One fix per round: a request and a start in the same turn of the looper report once. */
    private void report() {
        if (pending) {
            return;
        }
        pending = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                pending = false;
                if (!started) {
                    return;
                }
                Location location = new Location("baidu");
                location.setLatitude(FixSetting.latitude());
                location.setLongitude(FixSetting.longitude());
                for (LocationListener l : new ArrayList<LocationListener>(listeners)) {
                    l.onLocationChanged(location);
                }
            }
        });
    }
}
