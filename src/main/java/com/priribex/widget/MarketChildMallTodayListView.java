/*
 * Routes taps on rows of the brand-street today list to the matching screen. Row data arrive as
 * String tags keyed by resource ids. onItemClick reads them, fills a Bundle, and starts an
 * activity chosen by the type tag; a row with no type tag is treated as a cinema. createHeader
 * also swaps in a TodayListViewHeader for the list's pull header.
 */
package com.priribex.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.priribex.R;
import com.priribex.activity.WebViewActivity;
import com.priribex.activity.card.MemberCardDetailActivity;
import com.priribex.activity.market.MarketActivityDetailActivity;
import com.priribex.activity.market.MarketBranchCouponBizcardsAcitivity;
import com.priribex.activity.movie.CinemaOfMovieTimesActivity;
import com.priribex.activity.movie.MovieChannelCinemaOfMovieActivity;
import com.priribex.activity.newproduct.NewProductDetailActivity;
import com.priribex.activity.newproduct.NewProductOfXGListViewActivity;
import com.priribex.util.ImageUrlUtil;

/**
 * 品牌街查看今日精彩listview页面
 */

public class MarketChildMallTodayListView extends MyListView {
    public MarketChildMallTodayListView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
    }

    public MarketChildMallTodayListView(Context context, AttributeSet set) {
        super(context, set);
    }

    /**
     * Overrides MyListView's header factory so this list shows a TodayListViewHeader.
     */
    @Override
    protected MyListViewHeader createHeader() {
        return new TodayListViewHeader(context);
    }

    @Override
    protected void onItemClick(AdapterView parent, View view, int position) {
        // Tag slots carry different meanings than in MarketChildActivitiesListView: here the back
        // tag holds a business card name for type Q, and the help tag holds a shop code.
        String id = (String) view.getTag(R.string.app_name);
        String type = (String) view.getTag(R.string.title_home);
        String bizcardNameQcdxh = (String) view.getTag(R.string.back);
        String shopCode = (String) view.getTag(R.string.help);
        String imgHit = (String) view.getTag(R.string.user_terminal);
        String imgWid = (String) view.getTag(R.string.user_information);
        String bizcardNameWarn = (String) view.getTag(R.string.user_portrait);

        Bundle data = new Bundle();
        // A missing type tag marks a cinema row, whose own tags give the cinema id and the two Y/N
        // flags.
        if (type == null) {//影城
            String districtCinemaId = (String) view.getTag(R.string.exit);//影城id
            String cardPackageFlag = (String) view.getTag(R.string.user_card_package);
            String attentionFlag = (String) view.getTag(R.string.user_attention);
            data.putString("districtCinemaId", districtCinemaId);
            // Flag mapping: if either flag is missing, the show-times screen opens. Y/Y sends
            // districtCinemasType ALL, Y/N sends N and N/Y sends Y, all to the channel cinema
            // screen. Any other pair, such as N/N, falls back to the show-times screen.
            if (attentionFlag == null || cardPackageFlag == null) {
                CinemaOfMovieTimesActivity.start(context, data);
            } else if (attentionFlag.equals("Y") && cardPackageFlag.equals("Y")) {
                data.putString("districtCinemasType", "ALL");
                MovieChannelCinemaOfMovieActivity.start(context, data);
            } else if (attentionFlag.equals("Y") && cardPackageFlag.equals("N")) {
                data.putString("districtCinemasType", "N");
                MovieChannelCinemaOfMovieActivity.start(context, data);
            } else if (attentionFlag.equals("N") && cardPackageFlag.equals("Y")) {
                data.putString("districtCinemasType", "Y");
                MovieChannelCinemaOfMovieActivity.start(context, data);
            } else {
                CinemaOfMovieTimesActivity.start(context, data);
            }
        } else if (type.equals("C")) {
            data.putString("activityId", id);//activity Id
            data.putString("imgHit", imgHit);
            data.putString("imgWid", imgWid);
            MarketActivityDetailActivity.start(context, data);
        } else if (type.equals("K")) {//会员卡
            data.putString("cardId", id);
            MemberCardDetailActivity.launch(context, data);
        } else if (type.equals("X")) {//新品上市
            data.putString("productId", id);//product id
            data.putString("imgHit", imgHit);
            data.putString("imgWid", imgWid);
            NewProductDetailActivity.start(context, data);
        } else if (type.equals("Q")) {
            data.putString("storeId", shopCode);
            data.putString("bizcardName", bizcardNameQcdxh);
            MarketBranchCouponBizcardsAcitivity.start(context, data);
        } else if (type.equals("T")) {
            // T opens a web page: ImageUrlUtil.appendParams adds the row id as the tgid parameter
            // of a fixed order URL, which goes to WebViewActivity as destUrl.
            String destUrl = "http://m.groupbuy.example/sa4/mobile/tuangou/ready2Order.jsp";
            destUrl = ImageUrlUtil.appendParams(destUrl, new String[]{"tgid"}, new String[]{id});
            data.putString("destUrl", destUrl);
            WebViewActivity.start(context, data);
        } else if (type.equals("XD")) {
            data.putString("activityId", id);//activity id
            data.putString("imgHit", imgHit);
            data.putString("imgWid", imgWid);
            MarketActivityDetailActivity.start(context, data);
        } else if (type.equals("XG")) {
            data.putString("bizcardId", id);
            data.putString("bizcardName", bizcardNameWarn);
            NewProductOfXGListViewActivity.start(context, data);
        }
    }

}
