package com.unionpay.upomp.parcel;

import java.util.List;

/**
 * 数据观察者接口
 * 
 */
public interface DataObserver {
	
	/**
	 * 数据改变
	 * 
	 * @param dataList 数据列表
	 * @param totalCount 数据总数
	 */
	public void onDataChanged(List dataList, int totalCount);
	
	/**
	 * 刷新
	 */
	public void onRefresh();

}
