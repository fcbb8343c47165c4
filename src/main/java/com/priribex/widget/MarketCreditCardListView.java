/*
 * List view for the brand-street credit card list; it inherits everything from MyListView and
 * ignores item clicks.
 */
package com.priribex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

/**
 * 品牌街 信用卡
 */

public class MarketCreditCardListView extends MyListView {
    public MarketCreditCardListView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
    }

    public MarketCreditCardListView(Context context, AttributeSet set) {
        super(context, set);
    }

    /**
     * Left empty, so tapping a card row opens nothing.
     */
    @Override
    protected void onItemClick(AdapterView parent, View view, int position) {
    }
}
