/*
 * Opens a brand page in WebViewActivity when a row is tapped. It reads the AttentionItem that the
 * row's image view carries as a tag and picks either a shop page or a card-detail page from that
 * item's type. Both pages get the item's bid as their only query parameter.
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
 * 品牌列表控件。
 * 
 */
public class BrandListView extends MyListView {

	public BrandListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BrandListView(final Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onItemClick(AdapterView<?> adapterView, View itemView, int position) {
		ImageView iv_attention_image = (ImageView) itemView.findViewById(R.id.iv_attention_image);
		// The item is read from the image's tag stored under R.id.iv_pic. Each row layout must
		// therefore hold an iv_attention_image view tagged this way, or the calls below fail.
		AttentionItem attentionItem = (AttentionItem) iv_attention_image.getTag(R.id.iv_pic);
		String bid = attentionItem.getBid();
		String type = attentionItem.getType();

		String url = null;
		// Only the exact string "MALL" picks the shop page. A null type, or any other value such
		// as "mall", goes to the card-detail page.
		if (type != null && type.equals("MALL")) {
			url = ImageUrlUtil.buildUrl("http://m.mall-guide.example/sa3/shop/shop.jsp", -1, new String[] { "bid" }, new String[] { bid });
		} else {
			url = ImageUrlUtil.buildUrl("http://m.mall-guide.example/sa3/mobile/coupon/bizcardDetail.jsp", -1, new String[] { "bid" }, new String[] { bid });
		}

		Bundle bundle = new Bundle();
		bundle.putString("destUrl", url);
		WebViewActivity.start(context, bundle);

	}
}
