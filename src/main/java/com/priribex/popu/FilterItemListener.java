package com.priribex.popu;

import android.view.View;

import com.priribex.adapter.TextChoiceAdapter;
import com.priribex.vo.CategoryItem;

/**
 * An item chosen in ViewManyFilter's right list: its id and name go to the filter's listener.
 */
public class FilterItemListener implements TextChoiceAdapter.OnItemSelectListener {

	private final ViewManyFilter filter;

	public FilterItemListener(ViewManyFilter filter) {
		this.filter = filter;
	}

	@Override
	public void onItemSelected(View view, int position) {
		CategoryItem item = (CategoryItem) filter.itemData.get(position);
		filter.selectedValue = item.getValue();
		if (filter.selectionListener != null) {
			filter.selectionListener.onSelected(item.getId(), item.getName());
		}
	}
}
