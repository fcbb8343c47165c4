/*
 * Channel list view that adds only its two constructors to MyListView, plus an onItemClick with an
 * empty body, so tapping a channel row starts no screen.
 */
package com.priribex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

/**
 * Channel list
 * <p/>
 * 现阶段没有任务链接
 *
 */
public class MovieChannelIndexChannelListView extends MyListView {
    public MovieChannelIndexChannelListView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public MovieChannelIndexChannelListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onItemClick(AdapterView parent, View view, int position) {
    }
}
