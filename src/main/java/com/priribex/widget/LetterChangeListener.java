package com.priribex.widget;

/**
 * Told by LetterListView when the touched letter changes.
 */
public interface LetterChangeListener {
    void onLetterChanged(String letter);
}
