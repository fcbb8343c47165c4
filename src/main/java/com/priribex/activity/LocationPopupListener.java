package com.priribex.activity;

import com.baidu.mapapi.map.PopupClickListener;

/**
 * A click on BaiduMapActivity's location popup closes it.
 */
public class LocationPopupListener implements PopupClickListener {
    final BaiduMapActivity activity;

    public LocationPopupListener(BaiduMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickedPopup(int index) {
        activity.locationPopup.hidePop();
    }
}
