/*
 * Runnable that returns the user to MainActivity and closes the calling activity.
 */
package com.unionpay.upomp.parcel;

import com.priribex.activity.MainActivity;
import com.priribex.util.MyJavaScriptInterface;

/**
 * 返回首页任务类
 * 
 */
public class GoHomeRunnable implements Runnable {
	
	/** JS接口 */
	final MyJavaScriptInterface bridge;
	
	/**
	 * 构造方法
	 * 
	 * @param bridge JS接口
	 */
	public GoHomeRunnable(MyJavaScriptInterface bridge) {
		this.bridge = bridge;
	}

	@Override
	public void run() {
		if (MyJavaScriptInterface.getActivity(bridge) != null) {
			// Selects the first entry of tabClasses as the current tab before MainActivity starts;
			// the calling activity is finished afterward.
			MainActivity.currentTabTag = MainActivity.tabClasses[0];
			MainActivity.start(MyJavaScriptInterface.getActivity(bridge), null);
			MyJavaScriptInterface.getActivity(bridge).finish();
		}
	}

}
