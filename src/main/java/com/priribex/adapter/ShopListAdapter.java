package com.priribex.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.activity.market.MarketIndoorMapActivity;

import java.util.Map;

/**
 * 商场商铺（导购）列表：商铺图片、名称、楼层、人均消费、标签、电话、简介和关注数。
 * 设置了所在商场（setMallId）后，每行的地图按钮打开该商场的室内地图并定位到这家商铺。
 */
public class ShopListAdapter extends AttentionAdapter {

	private String mallId;
	private String mallName;

	public ShopListAdapter(Activity activity) {
		super(activity, R.layout.item_shop, new int[] { R.id.iv_pic, R.id.tv_store_name, R.id.tv_floor, R.id.tv_cost, R.id.tv_tag,
				R.id.tv_phone, R.id.tv_content, R.id.tv_attention_num },
				new String[] { "resid", "storeName", "floor", "cost", "tag", "phoneno", "content", "attentionNum" });
	}

	public void setMallId(String mallId) {
		this.mallId = mallId;
	}

	public void setMallName(String mallName) {
		this.mallName = mallName;
	}

	/** 所在页面（商场）的名称，即商场名 */
	public void setFragmentName(String fragmentName) {
		setMallName(fragmentName);
	}

	@Override
	protected void bindRow(View row, View[] views, Map item, int position) {
		// 导购频道的商家用 name 与 ad
		if (item.get("storeName") == null) {
			((TextView) views[1]).setText((String) item.get("name"));
		}
		if (item.get("content") == null) {
			((TextView) views[6]).setText((String) item.get("ad"));
		}
		View mapButton = row.findViewById(R.id.iv_map);
		final String storeId = (String) item.get("store_id");
		if (mallId == null || storeId == null) {
			mapButton.setVisibility(View.GONE);
			return;
		}
		mapButton.setVisibility(View.VISIBLE);
		final String floor = (String) item.get("floor");
		mapButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Bundle extras = new Bundle();
				extras.putString("storeId", storeId);
				extras.putString("marketId", mallId);
				extras.putString("floorName", floor);
				extras.putString("marketName", mallName);
				MarketIndoorMapActivity.start(activity, extras);
			}
		});
	}
}
