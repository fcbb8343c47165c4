package com.priribex.activity;

import com.baidu.mapapi.map.PopupClickListener;

/**
 * A click on BaiduMapManyPointActivity's marker popup closes it.
 */
public class ManyPointPopupListener implements PopupClickListener {
    final BaiduMapManyPointActivity activity;

    public ManyPointPopupListener(BaiduMapManyPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickedPopup(int index) {
        activity.mapPopup.hidePop();
    }
}
