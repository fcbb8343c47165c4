package com.priribex.activity;

import android.view.View;

/**
 * The location button of BaiduMapActivity.
 */
public class ButtonClickListener implements View.OnClickListener {
    final BaiduMapActivity activity;

    public ButtonClickListener(BaiduMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (activity.locationMode) {
            case LOC:
                activity.requestLocation();
                break;
        }
    }
}
