package com.unionpay.upomp.parcel;

import com.priribex.util.MyJavaScriptInterface;

/**
 * 打开URL任务类
 * 
 */
public class OpenUrlRunnable implements Runnable {
	
	/** JS接口 */
	final MyJavaScriptInterface bridge;
	/** URL地址 */
	final String url;
	
	/**
	 * 构造方法
	 * 
	 * @param bridge JS接口
	 * @param url URL地址
	 */
	public OpenUrlRunnable(MyJavaScriptInterface bridge, String url) {
		this.bridge = bridge;
		this.url = url;
	}

	@Override
	public void run() {
		// Every URL from the page goes through AppUtils.openUrl with the bridge's current
		// activity.
		AppUtils.openUrl(url, MyJavaScriptInterface.getActivity(bridge));
	}

}
