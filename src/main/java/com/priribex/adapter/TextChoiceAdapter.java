package com.priribex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priribex.R;

import java.util.Arrays;
import java.util.List;

/**
 * 筛选面板中的文字选择列表：选中的一行用选中色作背景，其余用普通色；点击一行即选中并告知监听者。
 */
public class TextChoiceAdapter extends BaseAdapter {

	/** 一行被选中 */
	public interface OnItemSelectListener {
		void onItemSelected(View view, int position);
	}

	protected final Context context;
	private final List data;
	private final int selectedColor;
	private final int normalColor;
	private int selectedPosition = -1;
	private OnItemSelectListener listener;

	public TextChoiceAdapter(Context context, List data, int selectedColor, int normalColor) {
		this.context = context;
		this.data = data;
		this.selectedColor = selectedColor;
		this.normalColor = normalColor;
	}

	public TextChoiceAdapter(Context context, String[] labels, int selectedColor, int normalColor) {
		this(context, Arrays.asList(labels), selectedColor, normalColor);
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	public void setOnItemSelectListener(OnItemSelectListener listener) {
		this.listener = listener;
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

	/** 一行显示的文字 */
	protected String getLabel(int position) {
		return String.valueOf(data.get(position));
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_choice, null);
		}
		TextView text = (TextView) convertView;
		text.setText(getLabel(position));
		text.setBackgroundColor(position == selectedPosition ? selectedColor : normalColor);
		text.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setSelectedPosition(position);
				if (listener != null) {
					listener.onItemSelected(v, position);
				}
			}
		});
		return convertView;
	}
}
