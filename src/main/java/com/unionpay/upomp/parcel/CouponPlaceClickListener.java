/*
 * Click listener for one place entry on the coupon filter page. It bundles the page's current
 * first-level category id with this place's id and name, then opens CouponFilterPlaceActivity.
 */
package com.unionpay.upomp.parcel;

import android.os.Bundle;
import android.view.View;

import com.priribex.activity.CouponFilterPlaceActivity;
import com.priribex.activity.CouponSeniorFilterActivity;

/**
 * 
 * 地点筛选点击监听器.
 *
 */
public class CouponPlaceClickListener implements View.OnClickListener {
    /**
     * 页面对象.
     */
	final CouponSeniorFilterActivity activity;
	/**
	 * 地址Id.
	 */
    final String placeId;
    /**
     * 地址名字.
     */
    final String placeName;
    
    /**
     * 构造函数.
     * @param activity 页面对象
     * @param id 地址Id
     * @param name 地址名字
     */
    public CouponPlaceClickListener(CouponSeniorFilterActivity activity, String id, String name) {
        this.activity = activity;
        placeId = id;
        placeName = name;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        // The category id is fetched when the click happens, so later changes on the page are
        // picked up.
        args.putString("c1Id", CouponSeniorFilterActivity.getFirstCategoryId(activity));
        // The keys "esId" and "esName" must match whatever reads this Bundle.
        args.putString("esId", placeId);
        args.putString("esName", placeName);
        CouponFilterPlaceActivity.start(activity, args);
    }
}
