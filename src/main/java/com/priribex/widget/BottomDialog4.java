package com.priribex.widget;

import android.app.Dialog;
import android.content.Context;

import com.priribex.R;

/**
 * A picture, a message and two buttons. The caller shows it and looks up its views.
 */
public class BottomDialog4 extends Dialog {

    public BottomDialog4(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_two_button);
    }
}
