/*
 * List view for the brand-street activity list; it inherits everything from MyListView and ignores
 * item clicks.
 */
package com.priribex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

/**
 * 品牌街查看精彩活动列表 listview
 */

public class MarketChildMallShoppingListView extends MyListView {
    public MarketChildMallShoppingListView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
    }

    public MarketChildMallShoppingListView(Context context, AttributeSet set) {
        super(context, set);
    }

    /**
     * Left empty, so tapping a row starts no screen.
     */
    @Override
    protected void onItemClick(AdapterView parent, View view, int position) {
    }

}
