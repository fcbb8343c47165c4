package com.priribex.popu;

import android.view.View;

import com.priribex.adapter.TextChoiceAdapter;

import java.util.Collection;

/**
 * A region chosen in CouponViewManyFilter's left list: the right list shows that region's items, none
 * of them chosen yet.
 */
public class RegionAdapterListener implements TextChoiceAdapter.OnItemSelectListener {

	private final CouponViewManyFilter filter;

	public RegionAdapterListener(CouponViewManyFilter filter) {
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
