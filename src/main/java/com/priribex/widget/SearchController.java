package com.priribex.widget;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Watches a screen's search box: the keyboard's search (or enter) key hands the typed keyword to
 * onSearch, which each screen's subclass fills in.
 */
public abstract class SearchController implements TextView.OnEditorActionListener {
    protected final Activity activity;
    protected EditText searchInput;

    public SearchController(Activity activity) {
        this.activity = activity;
    }

    protected abstract void onSearch(String keyword);

    public void bindEditText(int searchInputId) {
        searchInput = (EditText) activity.findViewById(searchInputId);
        searchInput.setOnEditorActionListener(this);
    }

    // Other names the screens use for bindEditText.
    public void bind(int searchInputId) { bindEditText(searchInputId); }
    public void bindView(int searchInputId) { bindEditText(searchInputId); }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        onSearch(v.getText().toString().trim());
        return true;
    }
}
