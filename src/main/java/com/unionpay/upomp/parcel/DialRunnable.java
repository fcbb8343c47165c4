/*
 * Runnable that opens the phone dialer with a number filled in, without placing the call.
 */
package com.unionpay.upomp.parcel;

import android.content.Intent;
import android.net.Uri;

import com.priribex.util.MyJavaScriptInterface;

/**
 * 拨打电话任务类
 * 
 */
public class DialRunnable implements Runnable {
	
	/** JS接口 */
	final MyJavaScriptInterface bridge;
	/** 电话号码 */
	final String phoneNumber;
	
	/**
	 * 构造方法
	 * 
	 * @param bridge JS接口
	 * @param phoneNumber 电话号码
	 */
	public DialRunnable(MyJavaScriptInterface bridge, String phoneNumber) {
		this.bridge = bridge;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public void run() {
		// ACTION_DIAL with a tel: URI shows the number for the user to confirm; phoneNumber 12345
		// becomes tel:12345.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
		MyJavaScriptInterface.getActivity(bridge).startActivity(intent);
	}

}
