package com.priribex.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.priribex.R;
import com.priribex.activity.market.MarketChildMallFragmentActivity;

import java.util.Map;

/**
 * 商场列表：商场图片、名称、广告语和关注数，点击一行打开该商场。
 */
public class MallListAdapter extends RowAdapter {

	public MallListAdapter(Activity activity) {
		super(activity, R.layout.item_mall, new int[] { R.id.iv_pic, R.id.tv_name, R.id.tv_ad, R.id.tv_attention_num },
				new String[] { "resid", "name", "ad", "attentionNum" });
	}

	@Override
	protected void bindRow(View row, View[] views, Map item, int position) {
		final String mallId = (String) item.get("id");
		row.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Bundle extras = new Bundle();
				extras.putString("marketChildMallId", mallId);
				MarketChildMallFragmentActivity.start(activity, extras);
			}
		});
	}
}
