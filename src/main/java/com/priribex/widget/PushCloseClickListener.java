package com.priribex.widget;

import android.view.View;

/**
 * Closes the push message window.
 */
class PushCloseClickListener implements View.OnClickListener {
    private final MyPushContentDialog dialog;

    PushCloseClickListener(MyPushContentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.finish();
    }
}
