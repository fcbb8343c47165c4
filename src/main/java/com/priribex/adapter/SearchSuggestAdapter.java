package com.priribex.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priribex.R;
import com.unionpay.upomp.parcel.BaseListAdapter;

/**
 * 搜索建议与搜索历史的列表：每行一个关键词。
 */
public class SearchSuggestAdapter extends BaseListAdapter {

	public SearchSuggestAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.list_place, null);
			convertView.setTag(convertView.findViewById(R.id.tv_title));
		}
		((TextView) convertView.getTag()).setText((String) items.get(position));
		return convertView;
	}
}
