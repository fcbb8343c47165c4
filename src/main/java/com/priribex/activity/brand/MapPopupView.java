package com.priribex.activity.brand;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.priribex.R;
import com.priribex.activity.WebViewActivity;
import com.priribex.activity.card.MemberCardDetailActivity;
import com.priribex.activity.coupon.CouponBizcardsActivity;
import com.priribex.activity.creditcard.CreditCardListOfStoreActivity;
import com.priribex.activity.market.MarketActivityDetailActivity;
import com.priribex.activity.newproduct.NewProductDetailActivity;
import com.priribex.activity.newproduct.NewProductOfXGListViewActivity;
import com.priribex.util.ImageUrlUtil;

/**
 * A tap on one of BrandHomeActivity's item rows opens the item by its type, read from the row's
 * tags: promotions and new stores (C, XD) their detail, B the brand's credit-card offers, K the
 * card, X the new product, Q the brand's coupons, T the group-buy page, XG the news list.
 */
public class MapPopupView implements View.OnClickListener {

	private static final String GROUPON_URL = "http://m.portal.example/sa4/mobile/tuangou/ready2Order.jsp";

	final Activity activity;
	final BrandHomeActivity home;

	public MapPopupView(Activity activity, BrandHomeActivity home) {
		this.activity = activity;
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		String id = (String) v.getTag(R.string.app_name);
		String type = (String) v.getTag(R.string.title_home);
		String name = (String) v.getTag(R.string.user_me);
		String ownerId = (String) v.getTag(R.string.user_priribex_coin_info);
		String imgWid = (String) v.getTag(R.string.user_movie_card_info);
		String imgHit = (String) v.getTag(R.string.user_order);
		if (type == null) {
			return;
		}
		Bundle bundle = new Bundle();
		if (type.equals("C") || type.equals("XD")) {
			bundle.putString("activityId", id);
			bundle.putString("imgHit", imgHit);
			bundle.putString("imgWid", imgWid);
			MarketActivityDetailActivity.start(activity, bundle);
		} else if (type.equals("B")) {
			bundle.putString("creditCardStoreId", ownerId);
			bundle.putString("creditCardStoreName", name);
			CreditCardListOfStoreActivity.start(activity, bundle);
		} else if (type.equals("K")) {
			bundle.putString("cardId", id);
			MemberCardDetailActivity.launch(activity, bundle);
		} else if (type.equals("X")) {
			bundle.putString("productId", id);
			bundle.putString("imgHit", imgHit);
			bundle.putString("imgWid", imgWid);
			NewProductDetailActivity.start(activity, bundle);
		} else if (type.equals("Q")) {
			bundle.putString("bizcardId", home.brandId);
			bundle.putString("bizcardName", home.bizcardItems);
			CouponBizcardsActivity.start(activity, bundle);
		} else if (type.equals("T")) {
			bundle.putString("destUrl", ImageUrlUtil.buildUrl(GROUPON_URL, new String[] { "tgid" },
					new String[] { id }));
			WebViewActivity.start(activity, bundle);
		} else if (type.equals("XG")) {
			bundle.putString("bizcardId", id);
			bundle.putString("bizcardName", name);
			NewProductOfXGListViewActivity.start(activity, bundle);
		}
	}
}
