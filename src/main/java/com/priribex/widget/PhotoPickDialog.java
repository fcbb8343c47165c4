package com.priribex.widget;

import android.app.Dialog;
import android.content.Context;

import com.priribex.R;

/**
 * Lets the user take a photo or pick one from the album. The caller shows it and looks up its views.
 */
public class PhotoPickDialog extends Dialog {

    public PhotoPickDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_photo_pick);
    }
}
