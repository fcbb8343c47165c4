package com.priribex.adapter;

import android.content.Context;

import com.priribex.vo.CategoryItem;

import java.util.List;

/**
 * 筛选面板右侧的选项列表：每行一个分类选项（CategoryItem）的名称。
 */
public class FilterAdapter extends TextChoiceAdapter {

	public FilterAdapter(Context context, List items, int selectedColor, int normalColor) {
		super(context, items, selectedColor, normalColor);
	}

	@Override
	protected String getLabel(int position) {
		return ((CategoryItem) getItem(position)).getName();
	}
}
