/*
 * Process-wide registry of DataObserver instances that passes data-change and refresh events to
 * each of them. getInstance lazily creates the single instance. Each observer is added at most
 * once and is notified in registration order.
 */
package com.unionpay.upomp.parcel;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据观察对象类
 * 
 */
public class DataObservable {
	
	/** 单例 */
	private static volatile DataObservable instance;
	/** 数据观察者列表 */
	private List observers = new ArrayList();

    /**
     * 获取单例
     * 
     * @return 单例
     */
    public static DataObservable getInstance() {
    	// Double-checked locking: the volatile field lets the unlocked first read see a fully
    	// built instance, and the lock stops two threads from each creating one.
    	if (instance == null) {// 双重加锁
			synchronized (DataObservable.class) {
				if (instance == null) {
					instance = new DataObservable();
				}
			}
		}
		return instance;
    }
	
	/**
	 * 构造方法
	 */
	private DataObservable() {
		
	}
	
	/**
	 * 添加观察者
	 * 
	 * @param observer 观察者
	 */
	public void addObserver(DataObserver observer) {
		// contains compares with equals, so an observer that is already registered is not added a
		// second time.
		if (!observers.contains(observer)) {
			observers.add(observer);
		}
	}
	
	/**
	 * 通知观察者数据改变
	 * 
	 * @param dataList 数据列表
	 * @param totalCount 数据总数
	 */
	public void notifyDataChanged(List dataList, int totalCount) {
		for (int i = 0, size = observers.size(); i < size; i++) {
			((DataObserver) observers.get(i)).onDataChanged(dataList, totalCount);
		}
	}
	
	/**
	 * 通知所有观察者刷新
	 */
	public void notifyRefresh() {
		for (int i = 0, size = observers.size(); i < size; i++) {
			((DataObserver) observers.get(i)).onRefresh();
		}
	}
	
	/**
	 * 移除观察者
	 * 
	 * @param observer 观察者
	 */
	public void removeObserver(DataObserver observer) {
		if (observers.contains(observer)) {
			observers.remove(observer);
		}
	}

}
