package com.priribex.popu;

/**
 * Told by ViewManyFilter when an item is chosen: its value and the title to show.
 */
public interface FilterSelectListener {
    void onSelected(String value, String title);
}
