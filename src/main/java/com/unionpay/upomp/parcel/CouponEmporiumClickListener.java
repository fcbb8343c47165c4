/*
 * Click listener for one mall entry on the coupon filter page. On click it bundles the page's
 * first-level category id with this entry's id and name, then opens CouponFilterEmporiumActivity
 * with that Bundle.
 */
package com.unionpay.upomp.parcel;

import android.os.Bundle;
import android.view.View;

import com.priribex.activity.CouponFilterEmporiumActivity;
import com.priribex.activity.CouponSeniorFilterActivity;

/**
 * 
 * 商场点击监听器.
 *
 */
public class CouponEmporiumClickListener implements View.OnClickListener {
    /**
     * 页面对象.
     */
	final CouponSeniorFilterActivity activity;
	/**
	 * 商场id.
	 */
    final String emporiumId;
    /**
     * 商场名字.
     */
    final String emporiumName;
    
    /**
     * 构造函数.
     * @param activity 页面对象
     * @param id 商场id
     * @param name 商场名字
     */
    public CouponEmporiumClickListener(CouponSeniorFilterActivity activity, String id, String name) {
        this.activity = activity;
        emporiumId = id;
        emporiumName = name;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        // The category id is read at click time, not at construction, so it reflects the page's
        // value when the user taps.
        args.putString("c1Id", CouponSeniorFilterActivity.getFirstCategoryId(activity));
        // Any reader of this Bundle has to use the same "c1Id", "emId" and "emName" keys.
        args.putString("emId", emporiumId);
        args.putString("emName", emporiumName);
        CouponFilterEmporiumActivity.start(activity, args);
    }
}
