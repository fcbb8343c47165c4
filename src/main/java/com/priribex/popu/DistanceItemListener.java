package com.priribex.popu;

import android.view.View;

import com.priribex.adapter.TextChoiceAdapter;

/**
 * A row chosen in ViewFullScreen: its label becomes the chosen one, and its value and label go to
 * the listeners.
 */
public class DistanceItemListener implements TextChoiceAdapter.OnItemSelectListener {

	private final ViewFullScreen screen;

	public DistanceItemListener(ViewFullScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onItemSelected(View view, int position) {
		screen.selectedLabel = screen.labels[position];
		if (screen.listener != null) {
			screen.listener.onSelected(screen.values[position], screen.labels[position]);
		}
		if (screen.itemListener != null) {
			screen.itemListener.onItemPicked(position, Integer.parseInt(screen.values[position]), screen.labels[position]);
		}
	}
}
