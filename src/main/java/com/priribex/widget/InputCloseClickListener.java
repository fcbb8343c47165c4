package com.priribex.widget;

import android.view.View;

/**
 * The clear icon empties MyEditTextView's input.
 */
class InputCloseClickListener implements View.OnClickListener {
    private final MyEditTextView editView;

    InputCloseClickListener(MyEditTextView editView) {
        this.editView = editView;
    }

    @Override
    public void onClick(View v) {
        editView.setText("");
    }
}
