package com.priribex.adapter;

import android.app.Activity;

/**
 * 可编辑列表的适配器：编辑模式下行显示删除等编辑控件。
 */
public abstract class EditableListAdapter extends RowAdapter {

	protected boolean editMode;

	protected EditableListAdapter(Activity activity, int layoutId, int[] viewIds, String[] keys) {
		super(activity, layoutId, viewIds, keys);
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		notifyDataSetChanged();
	}
}
