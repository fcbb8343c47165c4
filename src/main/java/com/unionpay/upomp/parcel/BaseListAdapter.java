/*
 * Base adapter for lists backed by a raw ArrayList: subclasses add getView and use the shared
 * items, activity and listView fields, and a null item list counts as empty.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
* 用于显示内容对象列表的基本数据适配器
*/
public abstract class BaseListAdapter extends BaseAdapter {

	protected ArrayList items;
	protected Activity activity;
	protected ListView listView;
	
	public BaseListAdapter(Activity activity) {
		this.activity = activity;
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}
	
	/**
	 * Swaps the backing list and calls notifyDataSetChanged so the attached list redraws.
	 */
	public void setItems(ArrayList items) {
		this.items = items;
		notifyDataSetChanged();
	}
	
	public ArrayList getItems() {
		return items;
	}
	
	public ListView getListView() {
		return listView;
	}
	
	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		if(items == null)
			return null;
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
