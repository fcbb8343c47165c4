package com.priribex.fragment;

import android.view.View;
import android.widget.LinearLayout;

/**
 * A tag tab of the mall's shops chosen: marks it (tab i holds button i and its mark i + 1), then
 * loads the first page of the shops with that tag.
 */
public class ShoppingTagClickListener implements View.OnClickListener {

	private final ShoppingFragment fragment;

	public ShoppingTagClickListener(ShoppingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		LinearLayout tags = fragment.tagLayout;
		for (int i = 0; i < tags.getChildCount(); i++) {
			View tab = tags.getChildAt(i);
			View button = tab.findViewById(i);
			boolean chosen = button == v;
			button.setSelected(chosen);
			button.setClickable(!chosen);
			tab.findViewById(i + 1).setVisibility(chosen ? View.VISIBLE : View.GONE);
		}
		fragment.tag = (String) v.getTag();
		fragment.scrollToTop();
		fragment.resetPaging();
	}
}
