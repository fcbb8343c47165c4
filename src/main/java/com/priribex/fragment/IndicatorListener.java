package com.priribex.fragment;

import android.view.View;

/**
 * Told by FragmentIndicator which tab was chosen.
 */
public interface IndicatorListener {
	void onIndicatorSelected(View v, int which);
}
