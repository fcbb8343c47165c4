/*
 * A MyListView header whose extra view is the index_head_layout layout. The layout is inflated
 * without a parent, so the root's layout_ attributes are not applied at inflation time.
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
public class IndexListViewHeader extends MyListViewHeader {
    
    public IndexListViewHeader(Context context) {
        super(context);
    }

    public IndexListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createExtraView(Context context) {
        return ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.index_head_layout, null);
    }

}
