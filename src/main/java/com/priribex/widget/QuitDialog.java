package com.priribex.widget;

import android.app.Dialog;
import android.content.Context;

import com.priribex.R;

/**
 * Asks whether to quit, with the create-shortcut check box. The caller shows it and looks up its views.
 */
public class QuitDialog extends Dialog {

    public QuitDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_quit);
    }
}
