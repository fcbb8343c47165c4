package com.priribex.widget;

/**
 * Told by MySlipSwitch when a touch changes its state.
 */
public interface MySlipSwitchChangeListener {
    void onChanged(boolean checked);
}
