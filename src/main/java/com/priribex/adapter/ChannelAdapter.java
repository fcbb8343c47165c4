package com.priribex.adapter;

import android.app.Activity;
import android.view.View;

import com.priribex.R;
import com.unionpay.upomp.parcel.AppUtils;

import java.util.Map;

/**
 * 团购频道的广告位列表：广告图片（picName）和标题，点击一行打开广告的目标地址。
 */
public class ChannelAdapter extends AttentionAdapter {

	public ChannelAdapter(Activity activity) {
		super(activity, R.layout.item_channel_ad, new int[] { R.id.iv_pic, R.id.tv_title }, new String[] { "picName", "adTitle" });
	}

	@Override
	protected void bindRow(View row, View[] views, Map item, int position) {
		final String targetUrl = (String) item.get("targetUrl");
		row.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AppUtils.openUrl(targetUrl, activity);
			}
		});
	}
}
