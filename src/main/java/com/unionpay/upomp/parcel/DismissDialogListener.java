/*
 * Dialog callback that only dismisses the dialog, whichever button was pressed.
 */
package com.unionpay.upomp.parcel;

import android.content.DialogInterface;

import com.priribex.activity.IndexChannelActivity;

/**
 * 
 * 关闭对话框的回调函数.
 *
 */
public class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * 页面对象.
     */
    final IndexChannelActivity activity;

    /**
     * 构造函数.
     * @param activity 页面对象
     */
    public DismissDialogListener(IndexChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so every button wired to this listener behaves the same
        // way.
        dialog.dismiss();
    }
}
