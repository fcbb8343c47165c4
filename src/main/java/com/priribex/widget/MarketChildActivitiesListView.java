/*
 * Opens a detail screen for a tapped item in a brand-street activity list. Each row view carries
 * its data as String tags keyed by resource ids. onItemClick reads those tags, picks a target
 * activity by the type tag, and passes the id and image size values in a Bundle.
 */
package com.priribex.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.priribex.R;
import com.priribex.activity.card.MemberCardDetailActivity;
import com.priribex.activity.creditcard.CreditCardDetailActivity;
import com.priribex.activity.market.MarketActivityDetailActivity;
import com.priribex.activity.newproduct.NewProductDetailActivity;

import java.util.ArrayList;

/**
 * 品牌街　最新活动 详细活动 listview
 */

public class MarketChildActivitiesListView extends MyListView {
    public MarketChildActivitiesListView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
    }

    public MarketChildActivitiesListView(Context context, AttributeSet set) {
        super(context, set);
    }

    /**
     * Type codes handled: C and XD open the activity detail with activityId, B the credit card
     * detail, K the member card detail, and X the new product detail; any other code does nothing.
     * The type tag must be present, and every tag read here must be a String or the cast fails.
     */
    @Override
    protected void onItemClick(AdapterView parent, View view, int position) {
        String id = (String) view.getTag(R.string.app_name);
        String type = (String) view.getTag(R.string.title_home);
        String imgHit = (String) view.getTag(R.string.back);
        String imgWid = (String) view.getTag(R.string.help);

        Bundle data = new Bundle();
        if (type.equals("C")) {
            data.putString("activityId", id);//activity id
            data.putString("imgHit", imgHit);
            data.putString("imgWid", imgWid);
            MarketActivityDetailActivity.start(context, data);
        } else if (type.equals("B")) {//信用卡
            // The credit card screen gets a list holding the item id and position 0.
            ArrayList<String> couponIds = new ArrayList<>();
            couponIds.add(id);
            data.putStringArrayList("couponIds", couponIds);
            data.putInt("position", 0);
            CreditCardDetailActivity.start(context, data);
        } else if (type.equals("K")) {//会员卡
            data.putString("cardId", id);
            MemberCardDetailActivity.launch(context, data);
        } else if (type.equals("X")) {//新品上市
            data.putString("productId", id);//product id
            data.putString("imgHit", imgHit);
            data.putString("imgWid", imgWid);
            NewProductDetailActivity.start(context, data);
        } else if (type.equals("XD")) {
            data.putString("activityId", id);//activity id
            data.putString("imgHit", imgHit);
            data.putString("imgWid", imgWid);
            MarketActivityDetailActivity.start(context, data);
        }
    }


}
