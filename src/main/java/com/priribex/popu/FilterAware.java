package com.priribex.popu;

/**
 * A filter panel that ExpandTabView (or a screen's own popup) tells when it is shown and hidden.
 */
public interface FilterAware {
    void onShow();

    void onHide();
}
