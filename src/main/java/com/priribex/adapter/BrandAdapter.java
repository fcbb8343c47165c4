package com.priribex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priribex.R;
import com.unionpay.upomp.parcel.ImageUtils;
import com.unionpay.upomp.parcel.UrlUtils;

import java.util.List;
import java.util.Map;

/**
 * 首页的品牌列表：品牌图标和名称。每次换入新数据后列表回到第一行（getSelectedPosition）。
 */
public class BrandAdapter extends BaseAdapter {

	private final Context context;
	private List data;
	private int selectedPosition;

	public BrandAdapter(Context context) {
		this.context = context;
	}

	public void setData(List data) {
		this.data = data;
		selectedPosition = 0;
		notifyDataSetChanged();
	}

	public int getSelectedPosition() {
		return selectedPosition;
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_brand_index, null);
			convertView.setTag(new View[] { convertView.findViewById(R.id.iv_pic), convertView.findViewById(R.id.tv_name) });
		}
		View[] holder = (View[]) convertView.getTag();
		Map brand = (Map) data.get(position);
		((TextView) holder[1]).setText(String.valueOf(brand.get("name")));
		Object resid = brand.get("resid");
		if (resid == null) {
			((ImageView) holder[0]).setImageResource(R.drawable.pic_default);
		} else {
			ImageUtils.displayImage(UrlUtils.buildDefaultImageUrl(String.valueOf(resid), context), (ImageView) holder[0], true, false, context);
		}
		return convertView;
	}
}
