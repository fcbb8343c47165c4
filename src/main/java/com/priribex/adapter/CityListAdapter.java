package com.priribex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.vo.CityVo;

import java.util.List;

/**
 * 选择城市的列表：每行一个城市名，每个拼音首字母（及热门城市）的第一行上方显示该字母。
 */
public class CityListAdapter extends BaseAdapter {

	private final Context context;
	private final List data;

	public CityListAdapter(Context context, List data) {
		this.context = context;
		this.data = data;
	}

	public List getData() {
		return data;
	}

	public int getCount() {
		return data == null ? 0 : data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_city, null);
			convertView.setTag(new TextView[] { (TextView) convertView.findViewById(R.id.tv_letter),
					(TextView) convertView.findViewById(R.id.tv_title_name) });
		}
		TextView[] holder = (TextView[]) convertView.getTag();
		CityVo city = (CityVo) data.get(position);
		String letter = city.getLetter();
		String previous = position > 0 ? ((CityVo) data.get(position - 1)).getLetter() : null;
		boolean heading = letter != null && !letter.equals(previous);
		holder[0].setVisibility(heading ? View.VISIBLE : View.GONE);
		holder[0].setText(letter);
		holder[1].setText(city.getName());
		return convertView;
	}
}
