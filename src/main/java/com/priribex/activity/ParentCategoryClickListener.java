package com.priribex.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.priribex.R;

/**
 * A first-level industry row of CategoryActivity opens or closes its second-level industries,
 * asking the server for them the first time, and turns its arrow.
 */
public class ParentCategoryClickListener implements View.OnClickListener {

	private final CategoryActivity activity;

	public ParentCategoryClickListener(CategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		boolean expanded = (Boolean) v.getTag(R.id.btn_quit_app);
		LinearLayout children = (LinearLayout) ((View) v.getParent()).findViewById(R.id.layout_second_category);
		View arrow = v.findViewById(R.id.iv_arrow);
		if (expanded) {
			children.setVisibility(View.GONE);
			arrow.startAnimation((Animation) v.getTag(R.id.xlistview_status_bar_arrow));
		} else {
			arrow.startAnimation((Animation) v.getTag(R.id.xlistview_status_bar_content));
			if (activity.hasChildren(children)) {
				children.setVisibility(View.VISIBLE);
			} else {
				activity.loadSecondCategories(v.getId());
			}
		}
		v.setTag(R.id.btn_quit_app, !expanded);
	}
}
