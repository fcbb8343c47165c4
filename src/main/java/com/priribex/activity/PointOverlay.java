package com.priribex.activity;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;

/**
 * BaiduMapManyPointActivity's markers; a tap shows that place's title in the marker popup.
 */
public class PointOverlay extends ItemizedOverlay<OverlayItem> {
    final BaiduMapManyPointActivity activity;

    public PointOverlay(BaiduMapManyPointActivity activity, Drawable marker, MapView mapView) {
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
