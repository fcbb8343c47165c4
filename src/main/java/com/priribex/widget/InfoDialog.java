package com.priribex.widget;

import android.app.Dialog;
import android.content.Context;

import com.priribex.R;

/**
 * A message with a cancel button. The caller shows it and looks up its views.
 */
public class InfoDialog extends Dialog {

    public InfoDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_info);
    }
}
