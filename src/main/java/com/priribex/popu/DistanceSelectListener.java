package com.priribex.popu;

/**
 * Told by ViewFullScreen when a row is chosen: its value and its label.
 */
public interface DistanceSelectListener {
    void onSelected(String value, String label);
}
