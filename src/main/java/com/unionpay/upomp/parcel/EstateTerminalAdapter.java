/*
 * Shows each entry of a list of hash maps as a numbered row with its "name" value and a fixed
 * arrow icon, reusing inflated rows through a holder tag.
 */
package com.unionpay.upomp.parcel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priribex.R;

import java.util.HashMap;
import java.util.List;

/**
* 用于显示物业终端序号和名称的列表数据适配器
*/
public class EstateTerminalAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List items;

	public EstateTerminalAdapter(Context ctx) {
		inflater = LayoutInflater.from(ctx);
	}

	/**
	 * No notifyDataSetChanged here; the caller must notify a visible list after replacing it.
	 */
	public void setItems(List items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// A null list returns null. Non-HashMap elements make the cast throw.
		return items == null ? null : (HashMap) items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EstateTerminalHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_estate_terminal, null);
			holder = new EstateTerminalHolder();
			holder.numberView = (TextView) convertView.findViewById(R.id.tv_title_number);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_title_name);
			holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_arrow);
			convertView.setTag(holder);
		} else {
			holder = (EstateTerminalHolder) convertView.getTag();
		}
		
		HashMap data = (HashMap) items.get(position);
		// Numbers are one-based from the row position, so position 0 shows "1." and position 4
		// shows "5.". They follow list order, not any field in the map.
		int index = position + 1;
		String number = index + ".";
		holder.numberView.setText(number);
		
		String name = (String) data.get("name");
		holder.nameView.setText(name);
		
		holder.arrowView.setImageResource(R.drawable.arrow2);
		
		return convertView;
	}

}
