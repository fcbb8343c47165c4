package com.priribex.popu;

import android.view.View;

import com.priribex.adapter.TextChoiceAdapter;

import java.util.Collection;

/**
 * A region chosen in ViewManyFilter's left list: the right list shows that region's items, none
 * of them chosen yet.
 */
public class DistanceAdapterListener implements TextChoiceAdapter.OnItemSelectListener {

	private final ViewManyFilter filter;

	public DistanceAdapterListener(ViewManyFilter filter) {
		this.filter = filter;
	}

	@Override
	public void onItemSelected(View view, int position) {
		filter.itemData.clear();
		if (position < filter.itemsByRegion.size()) {
			filter.itemData.addAll((Collection) filter.itemsByRegion.get(position));
		}
		filter.itemAdapter.setSelectedPosition(-1);
	}
}
