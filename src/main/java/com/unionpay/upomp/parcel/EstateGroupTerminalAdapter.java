/*
 * Shows each entry of a list of hash maps as a row with its "name" and "address" values and a
 * fixed arrow icon. The row layout is inflated once and reused through a holder tag.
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
* 用于显示物业分组终端名称和地址的列表数据适配器
*/
public class EstateGroupTerminalAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List items;

	public EstateGroupTerminalAdapter(Context ctx) {
		inflater = LayoutInflater.from(ctx);
	}

	/**
	 * Unlike BaseListAdapter.setItems this does not call notifyDataSetChanged, so a caller
	 * replacing the list of a visible view must notify it.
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
		// A null list yields null rather than throwing. Elements must be HashMaps, or this cast
		// throws.
		return items == null ? null : (HashMap) items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EstateGroupTerminalHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_estate_group_terminal, null);
			holder = new EstateGroupTerminalHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_title_name);
			holder.addressView = (TextView) convertView.findViewById(R.id.tv_title_address);
			holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_arrow);
			convertView.setTag(holder);
		} else {
			holder = (EstateGroupTerminalHolder) convertView.getTag();
		}
		
		HashMap data = (HashMap) items.get(position);
		
		String name = (String) data.get("name");
		holder.nameView.setText(name);
		
		String address = (String) data.get("address");
		holder.addressView.setText(address);
		
		holder.arrowView.setImageResource(R.drawable.arrow2);
		
		return convertView;
	}

}
