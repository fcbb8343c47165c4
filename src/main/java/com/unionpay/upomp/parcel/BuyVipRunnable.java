/*
 * Runnable, built with a JS bridge and a name, that shows a long toast saying that name wants to
 * buy VIP.
 */
package com.unionpay.upomp.parcel;

import android.widget.Toast;

import com.priribex.util.MyJavaScriptInterface;

/**
 * 购买会员任务类
 * 
 */
public class BuyVipRunnable implements Runnable {
	
	/** JS接口 */
	final MyJavaScriptInterface bridge;
	/** 名称 */
	final String name;
	
	/**
	 * 构造方法
	 * 
	 * @param bridge JS接口
	 * @param name 名称
	 */
	public BuyVipRunnable(MyJavaScriptInterface bridge, String name) {
		this.bridge = bridge;
		this.name = name;
	}

	@Override
	public void run() {
		// The toast needs the bridge's activity as context, so it is skipped when there is none;
		// name "abc" shows "abc want to buy vip...".
		if (MyJavaScriptInterface.getActivity(bridge) != null) {
			Toast.makeText(MyJavaScriptInterface.getActivity(bridge), name + " want to buy vip...", Toast.LENGTH_LONG).show();
		}
	}

}
