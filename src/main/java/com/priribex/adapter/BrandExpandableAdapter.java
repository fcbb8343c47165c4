package com.priribex.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.activity.brand.BrandHomeActivity;
import com.priribex.storage.BrandEntity;
import com.priribex.widget.BrandChildBrandListView;

import java.util.HashMap;
import java.util.List;

/**
 * 品牌索引：每个字母（和热门品牌）一组，组内是该字母下的品牌，点击品牌打开品牌首页。
 * 列表顶端固定的组标题由 getHeaderState/configureHeader 决定：0 不显示，1 固定在顶端，2 被下一组推上去。
 */
public class BrandExpandableAdapter extends BaseExpandableListAdapter {

	private final Activity activity;
	private final BrandChildBrandListView listView;
	private final List letters;
	private final HashMap brandsByLetter;
	private final HashMap groupStatus = new HashMap();

	public BrandExpandableAdapter(Activity activity, BrandChildBrandListView listView, List letters, HashMap brandsByLetter) {
		this.activity = activity;
		this.listView = listView;
		this.letters = letters;
		this.brandsByLetter = brandsByLetter;
	}

	public int getGroupCount() {
		return letters.size();
	}

	public int getChildrenCount(int groupPosition) {
		return ((List) brandsByLetter.get(letters.get(groupPosition))).size();
	}

	public Object getGroup(int groupPosition) {
		return letters.get(groupPosition);
	}

	public Object getChild(int groupPosition, int childPosition) {
		return ((List) brandsByLetter.get(letters.get(groupPosition))).get(childPosition);
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public boolean hasStableIds() {
		return false;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.group_header, null);
		}
		((TextView) convertView.findViewById(R.id.group_header_text)).setText((String) letters.get(groupPosition));
		return convertView;
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.item_brand, null);
			convertView.setTag(convertView.findViewById(R.id.tv_name));
		}
		final BrandEntity brand = (BrandEntity) getChild(groupPosition, childPosition);
		((TextView) convertView.getTag()).setText(brand.getName());
		convertView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Bundle extras = new Bundle();
				extras.putString("marketChildBrandId", brand.getId());
				BrandHomeActivity.start(activity, extras);
			}
		});
		return convertView;
	}

	/** 记下组的点击状态：1 展开 */
	public void setGroupClickStatus(int groupPosition, int status) {
		groupStatus.put(Integer.valueOf(groupPosition), Integer.valueOf(status));
	}

	public int getHeaderState(int groupPosition, int childPosition) {
		if (groupPosition < 0 || groupPosition >= getGroupCount()) {
			return 0;
		}
		if (childPosition == getChildrenCount(groupPosition) - 1) {
			return 2;
		}
		boolean expanded = Integer.valueOf(1).equals(groupStatus.get(Integer.valueOf(groupPosition)))
				|| listView.isGroupExpanded(groupPosition);
		return childPosition == -1 && !expanded ? 0 : 1;
	}

	public void configureHeader(View header, int groupPosition, int childPosition, int alpha) {
		((TextView) header.findViewById(R.id.group_header_text)).setText((String) letters.get(groupPosition));
		header.setAlpha(alpha / 255f);
	}
}
