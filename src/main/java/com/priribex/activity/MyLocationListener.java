package com.priribex.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Moves BaiduMapActivity's location marker to each fix. A fix that the location button asked for
 * also moves the map there and shows its address in the location popup.
 */
public class MyLocationListener implements BDLocationListener {
    final BaiduMapActivity activity;

    public MyLocationListener(BaiduMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null) {
            return;
        }
        activity.locationData.latitude = location.getLatitude();
        activity.locationData.longitude = location.getLongitude();
        activity.locationData.accuracy = location.getRadius();
        activity.locationOverlay.setData(activity.locationData);
        activity.mapView.refresh();
        activity.firstLocation = false;
        if (activity.locating) {
            activity.locating = false;
            GeoPoint point = new GeoPoint((int) (location.getLatitude() * 1e6),
                    (int) (location.getLongitude() * 1e6));
            activity.mapView.getController().animateTo(point);
            activity.locationPopupText.setText(location.getAddrStr());
            activity.locationPopup.showPopup(activity.locationPopupText, point, 8);
        }
    }

    @Override
    public void onReceivePoi(BDLocation location) {
    }
}
