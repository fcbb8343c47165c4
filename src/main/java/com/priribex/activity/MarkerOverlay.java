package com.priribex.activity;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;

/**
 * BaiduMapActivity's place marker; a tap shows the place's title in the marker popup.
 */
public class MarkerOverlay extends ItemizedOverlay<OverlayItem> {
    final BaiduMapActivity activity;

    public MarkerOverlay(BaiduMapActivity activity, Drawable marker, MapView mapView) {
        super(marker, mapView);
        this.activity = activity;
    }

    @Override
    protected boolean onTap(int index) {
        OverlayItem item = getItem(index);
        activity.mapPopupText.setText(item.getTitle());
        activity.mapPopup.showPopup(activity.mapPopupInfo, item.getPoint(), 32);
        return true;
    }
}
