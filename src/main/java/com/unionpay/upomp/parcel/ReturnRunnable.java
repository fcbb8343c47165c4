/*
 * Runnable that opens the login page from the JS bridge's activity, whatever the current login
 * state is.
 */
package com.unionpay.upomp.parcel;

import com.priribex.util.MyJavaScriptInterface;

/**
 * 跳转登录页面任务类
 * 
 */
public class ReturnRunnable implements Runnable {
	
	/** JS接口 */
	final MyJavaScriptInterface bridge;
	
	/**
	 * 构造方法
	 * 
	 * @param bridge JS接口
	 */
	public ReturnRunnable(MyJavaScriptInterface bridge) {
		this.bridge = bridge;
	}
	
	@Override
	public void run() {
		AppUtils.openLoginPage(MyJavaScriptInterface.getActivity(bridge));// 跳转到登录页面
	}

}
