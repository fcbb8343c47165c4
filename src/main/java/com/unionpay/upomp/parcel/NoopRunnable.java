/*
 * Runnable that keeps a JS bridge and, when run, only looks up the bridge's activity and takes no
 * further action.
 */
package com.unionpay.upomp.parcel;

import com.priribex.util.MyJavaScriptInterface;

/**
 * 空动作任务类
 * 
 */
public class NoopRunnable implements Runnable {
	
	/** JS接口 */
	final MyJavaScriptInterface bridge;
	
	/**
	 * 构造方法
	 * 
	 * @param bridge JS接口
	 */
	public NoopRunnable(MyJavaScriptInterface bridge) {
		this.bridge = bridge;
	}

	@Override
	public void run() {
		if (MyJavaScriptInterface.getActivity(bridge) != null) {
		}
	}

}
