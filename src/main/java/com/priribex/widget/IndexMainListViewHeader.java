/*
 * A header that supplies index_main_head_layout as its extra view, inflated without a parent. It
 * differs from IndexListViewHeader only in the layout resource it inflates.
 */
package com.priribex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.priribex.R;

/**
 * 首页listview头部。
 */
public class IndexMainListViewHeader extends MyListViewHeader {

    public IndexMainListViewHeader(Context context) {
        super(context);
    }

    public IndexMainListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createExtraView(Context context) {
        return ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.index_main_head_layout, null);
    }

}
