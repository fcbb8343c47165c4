package com.priribex.widget;

/**
 * Told by LetterNavigationListView when another entry is touched.
 */
public interface OnLetterSelectedListener {
    void onLetterSelected(String letter);
}
