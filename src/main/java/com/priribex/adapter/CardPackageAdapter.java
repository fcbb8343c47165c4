package com.priribex.adapter;

import android.app.Activity;
import android.view.View;

import com.priribex.R;

import java.util.Map;

/**
 * 用户卡包列表：每行一张卡的图片；行的tag（键R.string.app_name）是卡的id，点击时打开卡的详情。
 */
public class CardPackageAdapter extends RowAdapter {

	public CardPackageAdapter(Activity activity) {
		super(activity, R.layout.item_card_package, new int[] { R.id.iv_pic }, new String[] { "resid" });
	}

	@Override
	protected void bindRow(View row, View[] views, Map item, int position) {
		row.setTag(R.string.app_name, item.get("cardid"));
	}
}
