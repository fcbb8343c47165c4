/*
 * Reacts to a spinner selection in AroundActivity. It shows the loading indicator, clears the list
 * controller and reloads data for the caption of the chosen industry adapter item. Selections that
 * arrive while AroundActivity reports its first load are ignored.
 */
package com.unionpay.upomp.parcel;

import android.view.View;
import android.widget.AdapterView;

import com.priribex.R;
import com.priribex.activity.AroundActivity;

public class CitySelectListener implements android.widget.AdapterView.OnItemSelectedListener
{
	final AroundActivity activity;

	public CitySelectListener(AroundActivity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * position indexes the industry adapter, so the caption passed to refreshFrom is that
	 * adapter's item at the same position.
	 */
	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id)
	{
		// 页面初始化时不处理
		if (AroundActivity.isFirstLoad(this.activity))
		{
			// Leaves without showing the loading indicator or clearing the list.
			return;
		}
		
		// 显示进度框
		this.activity.showLoading();

		// 获取行业名称
		String caption = (String)AroundActivity.getIndustryAdapter(this.activity).getItem(position);

		// 清空数据列表
		AroundActivity.getListController(this.activity).clear();
		// 重新加载数据列表
		AroundActivity.refreshFrom(this.activity, caption, R.string.cmd_http_exception_title);
	}

	@Override
	public void onNothingSelected(AdapterView parent)
	{
		// Do nothing.
	}
}
