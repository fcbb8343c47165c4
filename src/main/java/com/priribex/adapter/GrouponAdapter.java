package com.priribex.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.unionpay.upomp.parcel.TuangouListAdapter;

/**
 * 团购列表适配器：行的显示与团购频道的TuangouListAdapter相同（键 resid tgName price old_price endDate
 * discount join_num desc），交给它生成。
 */
public class GrouponAdapter extends AttentionAdapter {

	private final TuangouListAdapter rows;

	public GrouponAdapter(Activity activity) {
		super(activity, 0, new int[0], new String[0]);
		rows = new TuangouListAdapter(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		rows.setItems(items);
		rows.setListView(parent instanceof ListView ? (ListView) parent : getListView());
		return rows.getView(position, convertView, parent);
	}
}
