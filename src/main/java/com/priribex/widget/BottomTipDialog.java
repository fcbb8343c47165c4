package com.priribex.widget;

import android.app.Dialog;
import android.content.Context;

import com.priribex.R;

/**
 * A message with one button. The caller shows it and looks up its views.
 */
public class BottomTipDialog extends Dialog {

    public BottomTipDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_one_button);
    }
}
