package com.priribex.widget;

import android.app.Dialog;
import android.content.Context;

import com.priribex.R;

/**
 * A progress wheel with a message. The caller shows it and looks up its views.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_loading);
    }
}
