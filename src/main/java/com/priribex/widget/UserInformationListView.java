/*
 * Opens the link stored under url in the tapped row's adapter item by passing it to
 * MyUtil.openWindow together with the list's context.
 */
package com.priribex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.priribex.util.MyUtil;

import java.util.Map;

/**
 * 首页 -我 - 帮助信息 - 列表 ListView.
 *
 */
public class UserInformationListView extends MyListView {
	
	public UserInformationListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UserInformationListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Each adapter item must be a Map holding the link as a String under the url key.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void onItemClick(AdapterView parent, View view,
			int position) {
		
		// 打开 当前条目 对应的 链接
        MyUtil.openWindow(((Map<String, String>)this.getItemAtPosition(position)).get("url"), this.context); 
	}
}
