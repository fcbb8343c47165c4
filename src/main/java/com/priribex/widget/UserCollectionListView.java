/*
 * Dispatches a tap on a saved item to a detail screen chosen by a one-letter type code. The row
 * view carries four String tags: item id, type code and two image size values. The code selects
 * the activity to start and how the id is packed into the Bundle.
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
import com.priribex.activity.coupon.CouponBizcardsDetailActivity;
import com.priribex.activity.market.MarketActivityDetailActivity;
import com.priribex.activity.newproduct.NewProductDetailActivity;
import com.priribex.util.ImageUrlUtil;

import java.util.ArrayList;

/**
 * 首页 -我 - 收藏 列表 ListView.
 *
 */
public class UserCollectionListView extends MyListView {
	
	public UserCollectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UserCollectionListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onItemClick(AdapterView parent, View view,
			int position) {
		
		// Rows must set these tags under the same keys: app_name, title_home, user_title and
		// user_me, used here only as distinct tag keys.
		String itemId = (String) view.getTag(R.string.app_name);
		String itemType = (String) view.getTag(R.string.title_home);
		String imgHit = (String) view.getTag(R.string.user_title);
		String imgWid = (String) view.getTag(R.string.user_me);
		
		Bundle params = new Bundle();
		
		// Codes C, K, X, Q and T each open one screen; any other code does nothing.
		if(itemType.equals("C")) {
			// 优惠
			params.putString("activityId", itemId);
        	// Only this branch forwards the imgHit and imgWid tag values.
        	params.putString("imgHit", imgHit);
        	params.putString("imgWid", imgWid);
        	
			MarketActivityDetailActivity.start(context, params);
			
        } else if(itemType.equals("K")) {
        	// 会员卡
        	params.putString("cardId", itemId);
        	MemberCardDetailActivity.launch(context, params);
			
        } else if(itemType.equals("X")) {
        	// 新品
        	params.putString("productId", itemId);
			NewProductDetailActivity.start(context, params);
			
        } else if(itemType.equals("Q")) {
        	// 券
        	ArrayList<String> couponIds = new ArrayList<String>();
        	couponIds.add(itemId);
        	
        	params.putStringArrayList("couponIds", couponIds);
        	params.putString("bizcardId", null);
        	params.putString("storeId", null);
			CouponBizcardsDetailActivity.start(context, params);
			
        } else if(itemType.equals("T")) {
        	// 团购
        	String param = ImageUrlUtil.buildUrl(
    				"http://m.qianku.so/sa4/mobile/tuangou/ready2Order.jsp", 
    				new String[] {"tgid"}, 
    				new String[] {itemId});
    		
    		params.putString("destUrl", param);
    		WebViewActivity.start(context, params); 
        }
	}
}
