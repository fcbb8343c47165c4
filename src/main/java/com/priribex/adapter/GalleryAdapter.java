package com.priribex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.priribex.R;
import com.priribex.activity.ActivityItem;
import com.priribex.vo.AdInfo;
import com.unionpay.upomp.parcel.ImageUtils;
import com.unionpay.upomp.parcel.UrlUtils;

import java.util.List;

/**
 * 画廊的图片适配器：每项一张图片。广告位与活动的条目带着图片地址（getImageUrl）；
 * 大图浏览给出图片的resid，按屏宽与 imgWid/imgHit 的比例显示。
 */
public class GalleryAdapter extends BaseAdapter {

	private final Context context;
	private final List items;
	private int width;
	private int height;

	public GalleryAdapter(List items, Context context) {
		this.context = context;
		this.items = items;
	}

	public GalleryAdapter(Context context, List resIds, int width, String imgWid, String imgHit) {
		this(resIds, context);
		this.width = width;
		try {
			this.height = width * Integer.parseInt(imgHit) / Integer.parseInt(imgWid);
		} catch (RuntimeException e) {
			// 没有尺寸时图片按屏宽显示为正方形
			this.height = width;
		}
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
		ImageView view = (ImageView) convertView;
		if (view == null) {
			view = new ImageView(context);
			view.setScaleType(ImageView.ScaleType.FIT_XY);
			if (width > 0) {
				view.setLayoutParams(new Gallery.LayoutParams(width, height));
			}
		}
		Object item = items.get(position);
		String url;
		if (item instanceof AdInfo) {
			url = ((AdInfo) item).getImageUrl();
		} else if (item instanceof ActivityItem) {
			url = ((ActivityItem) item).getImageUrl();
		} else {
			url = UrlUtils.buildImageUrl((String) item, width, context);
		}
		if (url == null) {
			view.setImageResource(R.drawable.pic_default);
		} else {
			ImageUtils.displayImage(url, view, false, false, context);
		}
		return view;
	}
}
