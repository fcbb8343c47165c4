/*
 * Lists help and customer-service entries in lv_help through HelpListAdapter. The two static
 * arrays are parallel string-resource tables: index 0 pairs the email title with its description,
 * and index 1 pairs the phone title with its description.
 */
package com.priribex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.priribex.R;
import com.unionpay.upomp.parcel.HelpListAdapter;
import com.unionpay.upomp.parcel.HelpTitleBar;
import com.unionpay.upomp.parcel.TitleBar;

/**
 * 帮助、客服
 * 
 */
public class HelpActivity extends MyActivity {

	private ListView listView;

	/**
	 * Must stay the same length as descResIds, since entries pair by index.
	 */
	private static final int[] titleResIds = { R.string.help_title_email,
			R.string.help_title_tel };
	
	private static final int[] descResIds = { R.string.help_desc_email,
		R.string.help_desc_tel };

	public static void start(Context context) {
		Intent intent = new Intent(context, HelpActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 标题栏定义
	 */
	@Override
	protected int getType() {
		return Window.FEATURE_CUSTOM_TITLE;
	}

	@Override
	protected TitleBar createTitleBar() {
		return new HelpTitleBar(this, this);
	}

	/**
	 * 创建中间内容部分
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.help;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.listView = (ListView) findViewById(R.id.lv_help);

		HelpListAdapter adapter = new HelpListAdapter(this);

		listView.setAdapter(adapter);
	}

	/**
	 * Returns the array itself, not a copy, so writing into it changes what every later reader
	 * sees.
	 */
	public static int[] getTitleResIds() {
		return titleResIds;
	}

	public static int[] getDescResIds() {
		return descResIds;
	}

}
