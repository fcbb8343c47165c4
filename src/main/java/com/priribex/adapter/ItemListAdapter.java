package com.priribex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priribex.R;

import java.util.List;

/**
 * 下拉选择框弹出列表：每行一个选项的文字。
 */
public class ItemListAdapter extends BaseAdapter {

	private final Context context;
	private final List items;

	public ItemListAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		return items == null ? 0 : items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.my_spinner_style_item, null);
			convertView.setTag(convertView.findViewById(R.id.text_content));
		}
		((TextView) convertView.getTag()).setText(String.valueOf(items.get(position)));
		return convertView;
	}
}
