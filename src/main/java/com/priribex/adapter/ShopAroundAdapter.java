package com.priribex.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.priribex.R;

/**
 * 周边商场列表：商场图片、名称、广告语、距离、关注数和标记；最后多一行“查看全部商场”。
 */
public class ShopAroundAdapter extends RowAdapter {

	public ShopAroundAdapter(Activity activity) {
		super(activity, R.layout.item_store_around, new int[] { R.id.iv_pic, R.id.tv_name, R.id.tv_address, R.id.tv_cost, R.id.tv_flag,
				R.id.tv_distance }, new String[] { "resid", "name", "ad", "attentionNum", "contentFlag2", "distance" });
	}

	@Override
	public int getCount() {
		return super.getCount() + 1;
	}

	@Override
	public Object getItem(int position) {
		return position < super.getCount() ? super.getItem(position) : null;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return position < super.getCount() ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position < super.getCount()) {
			return super.getView(position, convertView, parent);
		}
		return convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.item_market_around_more, null);
	}
}
