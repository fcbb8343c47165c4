package com.priribex.widget;

/**
 * Told by a paged MyListView when it is scrolled to its end while pages remain.
 */
public interface ListScrollListener {
    void onListEnd();
}
