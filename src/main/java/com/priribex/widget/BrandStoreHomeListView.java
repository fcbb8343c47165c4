/*
 * Sends a tap on a store home row to the screen for its type code. C, K, X and T open the same
 * kinds of screens as the brand home list. Q opens the coupon list of a branch store, and other
 * codes start nothing.
 */
package com.priribex.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.priribex.activity.WebViewActivity;
import com.priribex.activity.card.MemberCardDetailActivity;
import com.priribex.activity.market.MarketActivityDetailActivity;
import com.priribex.activity.market.MarketBranchCouponBizcardsAcitivity;
import com.priribex.activity.newproduct.NewProductDetailActivity;
import com.priribex.util.ImageUrlUtil;

import java.util.Map;

public class BrandStoreHomeListView extends MyListView {
	
	public BrandStoreHomeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public BrandStoreHomeListView(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
	}
	

	@Override
	protected void onItemClick(AdapterView parent, View view, int position) {
		Map<String, String> map = (Map<String, String>)this.getItemAtPosition(position);
		String id = map.get("id");
		String type = map.get("type");
		String name = map.get("name");
		String ownerId = map.get("ownerid");
		String imgHit = map.get("imgHit");
		String imgWid = map.get("imgWid");
		
		Bundle bundle = new Bundle();
		// type is read without a null check, so every row must carry it.
		if (type.equals("C")) {
			// 优惠活动
			bundle.putString("activityId", id);
			// The image height and width strings pass through unchanged.
			bundle.putString("imgHit", imgHit);
			bundle.putString("imgWid", imgWid);			
			MarketActivityDetailActivity.start(activity, bundle);
		} else if (type.equals("K")) {
			// 会员卡
			bundle.putString("cardId", id);
			MemberCardDetailActivity.launch(activity, bundle);
		} else if (type.equals("X")) {
			// 新品推荐
			bundle.putString("productId", id);
			bundle.putString("imgHit", imgHit);
			bundle.putString("imgWid", imgWid);			
			NewProductDetailActivity.start(activity, bundle);
		} else if (type.equals("Q")) {
			// 服务优惠的分店
			bundle.putString("storeId", ownerId);
			// The owner id becomes the branch store id. name is passed even when it is absent,
			// with no fallback to the title.
			bundle.putString("bizcardName", name);
			MarketBranchCouponBizcardsAcitivity.start(activity, bundle);
		}else if(type.equals("T")){
			// 团购
			bundle.putString("destUrl", ImageUrlUtil.buildUrl("http://m.portal.example/sa4/mobile/tuangou/ready2Order.jsp",  
					new String[] {"tgid"}, 
					new String[] {id}));
			// The row id becomes the tgid parameter of the group-buy page, which the web view
			// screen shows.
			WebViewActivity.start(activity, bundle);
		}
    }

}
