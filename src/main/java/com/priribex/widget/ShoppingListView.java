/*
 * Opens the shop page for a tapped row in WebViewActivity. It takes the bid from the AttentionItem
 * tagged under R.id.iv_pic on the row's iv_attention_image view, and it reports the attention
 * element as visible.
 */
package com.priribex.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.priribex.R;
import com.priribex.activity.WebViewActivity;
import com.priribex.util.ImageUrlUtil;
import com.priribex.vo.AttentionItem;

/**
 * 店铺列表控件。
 * 
 */
public class ShoppingListView extends MyListView {

	public ShoppingListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ShoppingListView(final Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onItemClick(AdapterView<?> adapterView, View itemView, int position) {
		ImageView iv = (ImageView) itemView.findViewById(R.id.iv_attention_image);
		// Rows without the image view are skipped silently. When the view is present, its tag is
		// expected to hold an AttentionItem.
		if (iv != null) {
			AttentionItem ai = (AttentionItem) iv.getTag(R.id.iv_pic);
			String bid = ai.getBid();
			String url = ImageUrlUtil.buildUrl("http://m.mall-guide.example/sa3/shop/shop.jsp", -1, new String[] { "bid" }, new String[] { bid });
			Bundle bundle = new Bundle();
			bundle.putString("destUrl", url);
			WebViewActivity.start(context, bundle);
		}
		
		
	}
	
	@Override
	protected boolean isAttentionVisible() {
		return true;
	}
}
