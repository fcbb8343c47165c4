package com.priribex.adapter;

import android.app.Activity;

import com.priribex.R;

/**
 * 周边门店列表：门店图片、名称、地址、距离、人均消费、标签和门店标记。
 */
public class BrandAroundAdapter extends RowAdapter {

	public BrandAroundAdapter(Activity activity) {
		super(activity, R.layout.item_store_around, new int[] { R.id.iv_pic, R.id.tv_name, R.id.tv_address, R.id.tv_cost, R.id.tv_tag,
				R.id.tv_flag, R.id.tv_distance }, new String[] { "resid", "name", "address", "cost", "tag", "contentFlag2", "distance" });
	}
}
