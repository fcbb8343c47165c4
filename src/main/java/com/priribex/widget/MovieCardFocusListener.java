package com.priribex.widget;

import android.view.View;

/**
 * Shows MyMovieCardEditTextView's clear icon only while its input has the focus.
 */
class MovieCardFocusListener implements View.OnFocusChangeListener {
    private final MyMovieCardEditTextView editView;
    private final View closeIcon;

    MovieCardFocusListener(MyMovieCardEditTextView editView, View closeIcon) {
        this.editView = editView;
        this.closeIcon = closeIcon;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        closeIcon.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
    }
}
