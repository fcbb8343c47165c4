package com.priribex.widget;

import android.app.Dialog;
import android.content.Context;

import com.priribex.R;

/**
 * Shows a logo picture. The caller shows it and looks up its views.
 */
public class LogoDialog extends Dialog {

    public LogoDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_logo);
    }
}
