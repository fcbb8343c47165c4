package com.priribex.activity;

import com.baidu.mapapi.map.PopupClickListener;

/**
 * A click on BaiduMapActivity's marker popup closes it.
 */
public class PointPopupListener implements PopupClickListener {
    final BaiduMapActivity activity;

    public PointPopupListener(BaiduMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickedPopup(int index) {
        activity.mapPopup.hidePop();
    }
}
