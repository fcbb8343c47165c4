/*
 * Opens a nearby place in WebViewActivity when a row is tapped. It reads the AttentionItem tagged
 * on the row's iv_attention_image view. Shops go to the shop page using their bid, and every other
 * type goes to the card-detail page using its csid.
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
 * 附近列表控件。
 * 
 */
public class NearByListView extends MyListView {

	public NearByListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NearByListView(final Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onItemClick(AdapterView<?> adapterView, View itemView, int position) {
		ImageView iv_attention_image = (ImageView) itemView.findViewById(R.id.iv_attention_image);
		AttentionItem attentionItem = (AttentionItem) iv_attention_image.getTag(R.id.iv_pic);

		String type = attentionItem.getType();
		String url = null;
		// Only an exact match on "MALL" counts as a shop. A null type takes the card-detail
		// branch.
		if (type != null && type.equals("MALL")) {// 商户
			String bid = attentionItem.getBid();
			url = ImageUrlUtil.buildUrl("http://m.mall-guide.example/sa3/shop/shop.jsp", -1, new String[] { "bid" }, new String[] { bid });
		} else {// 非商户
			// Unlike BrandListView, this page is keyed by csid rather than bid, so items in this
			// branch must carry a csid.
			String csid = attentionItem.getCsid();
			url = ImageUrlUtil.buildUrl("http://m.mall-guide.example/sa3/mobile/coupon/bizcardDetail.jsp", -1, new String[] { "csid" }, new String[] { csid });
		}

		Bundle bundle = new Bundle();
		bundle.putString("destUrl", url);
		WebViewActivity.start(context, bundle);

	}

}
