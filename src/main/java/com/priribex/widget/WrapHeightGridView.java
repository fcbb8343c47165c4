/*
 * A GridView that, when its layout height is wrap_content, measures tall enough to show every item
 * rather than a scrolling window.
 */
package com.priribex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

public class WrapHeightGridView extends GridView {

	public WrapHeightGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WrapHeightGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = heightMeasureSpec;
		// Integer.MAX_VALUE >> 2 fits within the measure spec's size bits, and AT_MOST lets
		// GridView grow to its full content height; any other layout height keeps the parent's
		// spec.
		if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
			// 高度 随内容 展开, 显示全部 条目
			expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
					View.MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
