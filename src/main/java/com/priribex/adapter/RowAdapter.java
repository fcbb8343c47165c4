package com.priribex.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.priribex.R;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.unionpay.upomp.parcel.ImageUtils;
import com.unionpay.upomp.parcel.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 列表适配器的基类：每行由一个布局生成，行中的各个控件依次显示条目（Map）中对应键的值。
 * 文字控件显示文字；图片控件把值当作图片的resid，按默认图片地址加载。
 * 控件保存在行的tag中（ViewHolder），子类在bindRow中补充各自的显示。
 */
public class RowAdapter extends BaseListAdapter {

	private final int layoutId;
	private final int[] viewIds;
	private final String[] keys;
	private ListView list;

	public RowAdapter(Activity activity, int layoutId, int[] viewIds, String[] keys) {
		super(activity);
		this.layoutId = layoutId;
		this.viewIds = viewIds;
		this.keys = keys;
	}

	/**
	 * 列表自己设置适配器的界面用它换数据；数据对象就是列表，界面之后往里加的条目也会显示。
	 */
	public void setData(List data) {
		setItems(data == null || data instanceof ArrayList ? (ArrayList) data : new ArrayList(data));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View[] holder;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(layoutId, null);
			holder = new View[viewIds.length];
			for (int i = 0; i < viewIds.length; i++) {
				holder[i] = convertView.findViewById(viewIds[i]);
			}
			convertView.setTag(holder);
		} else {
			holder = (View[]) convertView.getTag();
		}
		// 自己设置适配器的列表没有调用setListView，图片按行所在的列表加载
		list = parent instanceof ListView ? (ListView) parent : getListView();
		Map item = (Map) items.get(position);
		for (int i = 0; i < keys.length; i++) {
			show(holder[i], (String) item.get(keys[i]), position);
		}
		bindRow(convertView, holder, item, position);
		return convertView;
	}

	/**
	 * 显示一个值：图片控件加载resid对应的图片，文字控件显示文字（null显示为空）
	 */
	protected void show(View view, String value, int position) {
		if (view instanceof ImageView) {
			loadImage((ImageView) view, value, position);
		} else if (view instanceof TextView) {
			((TextView) view).setText(value == null ? "" : value);
		}
	}

	/**
	 * 按列表中的方式加载图片；没有所属列表的（网格、画廊）直接加载到控件中
	 */
	protected void loadImage(ImageView view, String resid, int position) {
		if (resid == null) {
			view.setImageResource(R.drawable.pic_default);
			return;
		}
		String url = UrlUtils.buildDefaultImageUrl(resid, activity);
		if (list != null) {
			ImageUtils.displayInList(url, view, position, list, true, activity);
		} else {
			ImageUtils.displayImage(url, view, true, false, activity);
		}
	}

	/**
	 * 子类补充一行的显示（标记、按钮、tag等）
	 */
	protected void bindRow(View row, View[] views, Map item, int position) {
	}
}
