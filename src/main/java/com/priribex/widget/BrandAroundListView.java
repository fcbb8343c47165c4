/*
 * Sends a tap on a nearby-store row either to a branch list or to a single store's home page,
 * depending on the row's storeNum.
 */
package com.priribex.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.priribex.activity.brand.AroundBranchShopActivity;
import com.priribex.activity.brand.BrandStoreHomeActivity;

import java.util.Map;

public class BrandAroundListView extends MyListView {

	public BrandAroundListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public BrandAroundListView(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onItemClick(AdapterView parent, View view, int position) {
		Map<String, String> map = (Map<String, String>) this.getItemAtPosition(position);
		String id = map.get("id");
		String vbiz = map.get("vbiz");
		String storeNum = map.get("storeNum");
		Bundle bundle = new Bundle();
		// Example: storeNum "3" opens the branch list keyed by vbiz. "1", "0" or a missing
		// storeNum opens the store home keyed by id.
		if(storeNum!=null){
			// Integer.valueOf throws on a non-numeric storeNum.
			if(Integer.valueOf(storeNum)>1){
				// 跳转到分店列表
				bundle.putString("branchShopCid", vbiz);
				AroundBranchShopActivity.start(activity, bundle);
			}else{
				bundle.putString("shopId", id);
				BrandStoreHomeActivity.start(activity, bundle);
			}
		}else{
			bundle.putString("shopId", id);
			BrandStoreHomeActivity.start(activity, bundle);
		}
    }
}
