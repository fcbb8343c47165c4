/*
 * Shows each item as a bare centered ImageView. Every element is treated as a LoginInfo whose
 * getName value is handed to ImageUtils.displayImage. A null list shows nothing.
 */
package com.unionpay.upomp.parcel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
* 以ImageView显示各条目图片的数据适配器
*/
public class ImageListAdapter extends BaseAdapter {

	private List items;
	private Context context;

	public ImageListAdapter(List items, Context context, boolean scale_type_center) {
		this.context = context;
		this.items = items;
		if (scale_type_center) {
			context.obtainStyledAttributes(StyleableAttrs.themeAttrs)
					.recycle();
		}
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is reused only as an ImageView. New views get CENTER scaling, which recycled
		// views already carry.
		ImageView view = (ImageView) convertView;
		if (view == null) {
			view = new ImageView(context);
			view.setScaleType(ImageView.ScaleType.CENTER);
		}
		
		if(items != null) {
			LoginInfo info = (LoginInfo) items.get(position);
			// A null element leaves the view with whatever image it had when recycled.
			if(info != null) {
				ImageUtils.displayImage(info.getName(), view, false, true, context);
			}
		}
		
		return view;
	}

}
