/*
 * Sends a tap on a brand home row to the screen for its type code. C opens an activity detail, K a
 * member card, X a new product, Q a business card's coupons and T a group-buy web page. Other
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
import com.priribex.activity.coupon.CouponBizcardsActivity;
import com.priribex.activity.market.MarketActivityDetailActivity;
import com.priribex.activity.newproduct.NewProductDetailActivity;
import com.priribex.util.ImageUrlUtil;

import java.util.Map;

public class BrandHomeListView extends MyListView {
	
	public BrandHomeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public BrandHomeListView(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onItemClick(AdapterView parent, View view, int position) {
		Map<String, String> map = (Map<String, String>)this.getItemAtPosition(position);
		String id = map.get("id");
		String type = map.get("type");
		String name = map.get("name");
		String title = map.get("title");
		String ownerId = map.get("ownerid");
		String ownertype = map.get("ownertype");
		String imgHit = map.get("imgHit");
		String imgWid = map.get("imgWid");
		
		Bundle bundle = new Bundle();
		// type is read without a null check, so every row must carry it.
		if (type.equals("C")) {
			// 优惠活动
			bundle.putString("activityId", id);
			// The image height and width strings are passed through unchanged.
			bundle.putString("imgHit", imgHit);
			bundle.putString("imgWid", imgWid);						
			MarketActivityDetailActivity.start(activity, bundle);
		} else if (type.equals("K")) {
			// 会员卡
			bundle.putString("cardId", id);
			// A member card opens through launch and receives only the card id.
			MemberCardDetailActivity.launch(activity, bundle);
		} else if (type.equals("X")) {
			// 新品推荐
			bundle.putString("productId", id);
			bundle.putString("imgHit", imgHit);
			bundle.putString("imgWid", imgWid);						
			NewProductDetailActivity.start(activity, bundle);
		} else if (type.equals("Q")) {
			// 服务优惠的门店
			bundle.putString("bizcardId", ownerId);
			// For Q the owner id serves as the business-card id. The display name falls back to
			// the title when the row has no name.
			if(name != null){
				bundle.putString("bizcardName", name);
			}else{
				bundle.putString("bizcardName", title);
			}
			CouponBizcardsActivity.start(activity, bundle);
		}else if(type.equals("T")){
			// 团购
			bundle.putString("destUrl", ImageUrlUtil.buildUrl("http://m.portal.example/sa4/mobile/tuangou/ready2Order.jsp", 
					new String[] { "tgid"  }, 
					new String[] { id }));
			// The web page URL carries the row id as its tgid parameter and is built by
			// ImageUrlUtil.buildUrl.
			WebViewActivity.start(activity, bundle);
		}
    }
}
