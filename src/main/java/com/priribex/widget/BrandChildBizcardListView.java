/*
 * Sends a tap on a mixed content row to the detail screen for its kind. The row map's type code
 * picks the target and decides which fields go into the bundle. Codes other than C, B, K, X, Q, T
 * and XG start nothing.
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
import com.priribex.activity.creditcard.CreditCardListOfStoreActivity;
import com.priribex.activity.market.MarketActivityDetailActivity;
import com.priribex.activity.newproduct.NewProductDetailActivity;
import com.priribex.activity.newproduct.NewProductOfXGListViewActivity;
import com.priribex.util.ImageUrlUtil;

import java.util.Map;

public class BrandChildBizcardListView extends MyListView {
	
	public BrandChildBizcardListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public BrandChildBizcardListView(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
	}
	


	@Override
	protected void onItemClick(AdapterView parent, View view, int position) {
		Map<String, String> map = (Map<String, String>)this.getItemAtPosition(position);
		String id = map.get("id");
		String type = map.get("type");
		String title = map.get("title");
		
		String bizId = map.get("bizId"); // 商务卡的id
		String storeId = map.get("storeId"); // 门店的id
		String storeName = map.get("storeName"); // 门店名称
		String bizName = map.get("bizName"); // 商务卡名称
		
		String imgHit = map.get("imgHit");
		String imgWid = map.get("imgWid");
		
		Bundle bundle = new Bundle();
		// type is compared without a null check, so every row must carry it.
		if (type.equals("C")) {
			// 优惠活动
			bundle.putString("activityId", id);
			// The image height and width strings are passed along as they are.
			bundle.putString("imgHit", imgHit);
			bundle.putString("imgWid", imgWid);			
			MarketActivityDetailActivity.start(activity, bundle);
		} else if (type.equals("B")) {
			// 联盟优惠
			bundle.putString("creditCardStoreId", storeId);
			// For this type the row title doubles as the store name.
			bundle.putString("creditCardStoreName", title);
			CreditCardListOfStoreActivity.start(activity, bundle);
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
			// 服务优惠
			if(bizId!=null){
				// A business-card id takes priority, and its coupons are listed under bizName.
				bundle.putString("bizcardId", bizId);
				bundle.putString("bizcardName", bizName);
				CouponBizcardsActivity.start(activity, bundle);
			}else{
				// When the row has neither bizId nor storeId, the tap opens nothing.
				if (storeId == null) {
					// 如果没有门店id跳转过去，无数据
				} else {
					// The store-id route labels the coupon list with storeName instead.
					bundle.putString("storeId", storeId);
					bundle.putString("bizcardName", storeName);
					CouponBizcardsActivity.start(activity, bundle);
				}
			}
		}else if(type.equals("T")){
			// 团购
			bundle.putString("destUrl", ImageUrlUtil.buildUrl("http://m.portal.example/sa4/mobile/tuangou/ready2Order.jsp", 
					new String[] { "tgid"  }, 
					new String[] { id }));
			// The target is a web page whose tgid parameter is the row id. ImageUrlUtil.buildUrl
			// builds it, and the web view screen shows it.
			WebViewActivity.start(activity, bundle);
		}else if(type.equals("XG")){
			// 新鲜事
			bundle.putString("bizcardId", id);
			// For XG the row id is passed as a business-card id and the title as its name.
			bundle.putString("bizcardName", title);
			NewProductOfXGListViewActivity.start(activity, bundle);;
		}
    }

}
