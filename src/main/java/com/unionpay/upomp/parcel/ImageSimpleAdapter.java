/*
 * SimpleAdapter whose row count comes from setCount instead of the list size. Its image bindings
 * treat the bound string as a resid: they show a loading drawable, then fetch the image from a URL
 * built from it.
 */
package com.unionpay.upomp.parcel;

import android.content.Context;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.priribex.R;

import java.util.List;

/**
* 按资源ID加载图片的SimpleAdapter，条目数量由外部设置
*/
public class ImageSimpleAdapter extends SimpleAdapter {
	
	private Context context;
	
	/**
	 * Starts at 0, so no rows show until setCount is called. The value must not exceed the list
	 * size.
	 */
	int count = 0;
	
	public ImageSimpleAdapter(Context context, List items,
			int resourceId, String[] from, int[] to) {
		super(context, items, resourceId, from, to);
		
		this.context = context;
	}
	
	public void setCount(int count) {
		this.count = count;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return super.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void setViewImage(ImageView view, String resid) {
		if(resid == null || resid.length() < 1) {
			return;
		}
		view.setImageResource(R.drawable.loading);
		String url = UrlUtils.buildDefaultImageUrl(resid, context);
		ImageUtils.displayImage(url, view, true, false, context);
	}

}
