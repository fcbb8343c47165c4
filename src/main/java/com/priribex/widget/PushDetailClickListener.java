package com.priribex.widget;

import android.content.Intent;
import android.view.View;

import com.priribex.PriribexActivity;
import com.priribex.util.MyUtil;
import com.unionpay.upomp.parcel.SharedPrefs;

/**
 * Opens the pushed link: at once while the app runs, else the app starts and opens the link it
 * finds stored under "startAppUrl".
 */
class PushDetailClickListener implements View.OnClickListener {
    private final MyPushContentDialog dialog;
    private final boolean isRunning;
    private final String url;

    PushDetailClickListener(MyPushContentDialog dialog, boolean isRunning, String url) {
        this.dialog = dialog;
        this.isRunning = isRunning;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        if (isRunning) {
            MyUtil.openWindow(url, dialog);
        } else {
            SharedPrefs.putValue(dialog.getApplicationContext(), "startAppUrl", url);
            dialog.startActivity(new Intent(dialog, PriribexActivity.class));
        }
        dialog.finish();
    }
}
