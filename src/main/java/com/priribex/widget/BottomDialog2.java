package com.priribex.widget;

import android.app.Dialog;
import android.content.Context;

import com.priribex.R;

/**
 * Card number and expiry date of a member card, with one button. The caller shows it and looks up its views.
 */
public class BottomDialog2 extends Dialog {

    public BottomDialog2(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_card_info);
    }
}
