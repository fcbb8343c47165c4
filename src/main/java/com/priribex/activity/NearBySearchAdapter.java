package com.priribex.activity;

import android.app.Activity;

import com.priribex.db.AttentionDatabase;
import com.priribex.vo.AttentionItem;

import java.util.Map;

/**
 * 附近搜索结果的适配器：门店名、优惠、地点、距离、关注数和关注按钮。
 * 点击行时商城按bid、其余按门店id（csid）打开，所以按钮tag中的id为 market_id 或 storeId。
 */
public class NearBySearchAdapter extends AttentionAdapterFactory {

	public NearBySearchAdapter(Activity activity, AttentionListActivity view, AttentionDatabase database) {
		super(activity, view, database, new String[] { "resid", "storeName", "couponName", "place", "distance", "attentionNum" });
	}

	@Override
	protected AttentionItem getClickItem(Map item) {
		String type = (String) item.get("type");
		return new AttentionItem((String) item.get("MALL".equals(type) ? "market_id" : "storeId"), type);
	}
}
