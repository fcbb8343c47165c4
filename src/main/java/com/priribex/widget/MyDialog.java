package com.priribex.widget;

import android.app.Dialog;
import android.content.Context;

import com.priribex.R;

/**
 * A title, a message and a cancel and a next button. The caller shows it and looks up its views.
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_my);
    }
}
