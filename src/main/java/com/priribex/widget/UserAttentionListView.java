/*
 * Routes a tap on a followed item to the home screen that matches its type. The row's icon
 * ImageView carries the item id and a type code as String tags, and the code picks both the
 * activity to start and the Bundle key the id goes under.
 */
package com.priribex.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.priribex.R;
import com.priribex.activity.brand.BrandHomeActivity;
import com.priribex.activity.brand.BrandStoreHomeActivity;
import com.priribex.activity.market.MarketChildMallFragmentActivity;

/**
 * 首页 -我 - 关注 列表 ListView.
 *
 */
public class UserAttentionListView extends MyListView {
	
	public UserAttentionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UserAttentionListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onItemClick(AdapterView parent, View view,
			int position) {
		
		// Each row must contain a view with id view_button_icon that holds the id under the
		// app_name tag key and the code under the title_home tag key.
		ImageView iv = (ImageView) view.findViewById(R.id.view_button_icon);
		
		String vbizOrgId = (String) iv.getTag(R.string.app_name);
		String vbizOrgCode = (String) iv.getTag(R.string.title_home);
		
		Bundle params = new Bundle();
		
		// MALL opens the mall screen, VBIZ the brand screen and SHOP the store screen; any other
		// code leaves the tap without navigation.
		if(vbizOrgCode.equals("MALL")) {
			
			// 到 商场首页.
			params.putString("marketChildMallId", vbizOrgId);
            MarketChildMallFragmentActivity.start(this.context, params);
            
        } else if(vbizOrgCode.equals("VBIZ")) {
        	
        	// 到 品牌首页.
			params.putString("marketChildBrandId", vbizOrgId);
			BrandHomeActivity.start(this.context, params);
			
        } else if(vbizOrgCode.equals("SHOP")) {
        	
        	// 到 门店首页.
        	params.putString("shopId", vbizOrgId);
        	BrandStoreHomeActivity.start(this.context, params);
        }
	}
}
