/*
 * Toggles a collapsible section. Each click flips one shared expanded flag, swaps the indicator
 * between the plus and minus drawables, and shows or hides the container child right after the
 * clicked view. When the clicked view is second to last, the footer and the view's background
 * change as well.
 */
package com.unionpay.upomp.parcel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priribex.R;

/**
 * 
 * 折叠点击监听器.
 *
 */
public final class ExpandToggleListener implements View.OnClickListener {
	/**
	 * 扩张标志位.
	 */
	private boolean expanded;
	/**
	 * 扩张/折叠指示器.
	 */
	private ImageView indicator;
	/**
	 * 可折叠的容器元素.
	 */
	private LinearLayout container;
	/**
	 * 底部元素.
	 */
	private ImageView footer;

	/**
	 * 构造函数.
	 * @param indicator 折叠指示器
	 * @param container 折叠容器
	 * @param footer 底部元素
	 */
	public ExpandToggleListener(final ImageView indicator, final LinearLayout container,
			final ImageView footer) {
		super();
		this.indicator = indicator;
		this.container = container;
		this.footer = footer;
	}

	/**
	 * 点击事件, 视图的 tag 为其在容器中的位置.
	 * @param view 被点击的视图
	 */
	@Override
	public void onClick(final View view) {

		// The tag must be an Integer giving the view's index in the container, and index + 1 must
		// also be a child, or getChildAt returns null.
		int index = (Integer) view.getTag();
		// One flag serves every view sharing this listener, so a click on any of them flips the
		// same state.
		if (!expanded) {
			indicator.setImageResource(R.drawable.minus);
			// With 5 children, index 3 is second to last; on the loop's pass with i = 4 the footer
			// becomes visible and the view gets the middle background.
			if (index == container.getChildCount() - 2) {
				for (int i = 0; i < container.getChildCount(); i++) {
					if (i == container.getChildCount() - 1) {
						footer.setVisibility(View.VISIBLE);
						view.setBackgroundResource(R.drawable.bg_mid_selector);
					}
				}
			}
			container.getChildAt(index + 1).setVisibility(View.VISIBLE);
			expanded = true;
		} else {
			indicator.setImageResource(R.drawable.plus);
			// On collapse the same check hides the footer and restores the bottom background.
			if (index == container.getChildCount() - 2) {
				for (int i = 0; i < container.getChildCount(); i++) {
					if (i == container.getChildCount() - 1) {
						footer.setVisibility(View.GONE);
						view.setBackgroundResource(R.drawable.bg_bottom_selector);
					}
				}
			}
			container.getChildAt(index + 1).setVisibility(View.GONE);
			expanded = false;
		}
	}
}
