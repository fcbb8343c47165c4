/*
 * Opens CouponFilterSort2Activity for one second-level category. On click it packs the id and name
 * given at construction into a Bundle under "c2Id" and "c2Name".
 */
package com.unionpay.upomp.parcel;

import android.os.Bundle;
import android.view.View;

import com.priribex.activity.CouponFilterSort2Activity;
import com.priribex.activity.CouponSeniorFilterActivity;

/**
 * 
 * 子分类点击监听器.
 *
 */
public class CouponSubCategoryClickListener implements View.OnClickListener {
    /**
     * 页面对象.
     */
	final CouponSeniorFilterActivity activity;
	/**
	 * 二级分类的id.
	 */
    final String subCategoryId;
    /**
     * 二级分类的名字.
     */
    final String subCategoryName;
    
    /**
     * 构造函数.
     * @param activity 页面对象
     * @param id 二级分类的id
     * @param name 二级分类的名字
     */
    public CouponSubCategoryClickListener(CouponSeniorFilterActivity activity, String id, String name) {
        this.activity = activity;
        subCategoryId = id;
        subCategoryName = name;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        // Unlike the mall and place listeners, this one adds no first-level id; only the two
        // stored values are passed on.
        args.putString("c2Id", subCategoryId);
        args.putString("c2Name", subCategoryName);
        CouponFilterSort2Activity.start(activity, args);
    }
}
