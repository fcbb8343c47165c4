/*
 * Callbacks the tab subject makes for a tab's click and re-selection.
 */
package com.priribex.widget;

public interface TabNavigationBarButtonClickObserver {

    void onTabClicked();

    void onTabReselected();

}
