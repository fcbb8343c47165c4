package com.priribex.widget;

import android.app.Dialog;
import android.content.Context;

import com.priribex.R;

/**
 * The two ticket tips of a movie order, with one button. The caller shows it and looks up its views.
 */
public class TicketTipDialog extends Dialog {

    public TicketTipDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_ticket_tip);
    }
}
