package com.priribex.popu;

/**
 * Told by ExpandTabView when a tab is checked.
 */
public interface TabSelectListener {
    void onTabSelected(int index);
}
