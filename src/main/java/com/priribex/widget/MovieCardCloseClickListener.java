package com.priribex.widget;

import android.view.View;
import android.widget.EditText;

/**
 * The clear icon empties MyMovieCardEditTextView's input.
 */
class MovieCardCloseClickListener implements View.OnClickListener {
    private final MyMovieCardEditTextView editView;
    private final EditText input;

    MovieCardCloseClickListener(MyMovieCardEditTextView editView, EditText input) {
        this.editView = editView;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        input.setText("");
    }
}
