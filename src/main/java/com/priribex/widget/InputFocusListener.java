package com.priribex.widget;

import android.view.View;

/**
 * Shows MyEditTextView's clear icon only while its input has the focus.
 */
class InputFocusListener implements View.OnFocusChangeListener {
    private final MyEditTextView editView;
    private final View closeIcon;

    InputFocusListener(MyEditTextView editView, View closeIcon) {
        this.editView = editView;
        this.closeIcon = closeIcon;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        closeIcon.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
    }
}
