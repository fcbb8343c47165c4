package com.priribex.scroll;

/**
 * Told by MyScrollLayout when it settles on another page, or is flung past its last page.
 */
public interface PageChangeListener {
    void onPageChanged(int page);

    void onEdgeReached();
}
