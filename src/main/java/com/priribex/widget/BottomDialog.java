package com.priribex.widget;

import android.app.Dialog;
import android.content.Context;

import com.priribex.R;

/**
 * Asks whether to clear the cache. The caller shows it and looks up its views.
 */
public class BottomDialog extends Dialog {

    public BottomDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_clear_cache);
    }
}
