/*
 * Runnable that starts SignInActivity for one store when the user is logged in, and otherwise
 * saves a return URL carrying the store ID before opening the login page.
 */
package com.unionpay.upomp.parcel;

import android.os.Bundle;

import com.priribex.activity.SignInActivity;
import com.priribex.util.MyJavaScriptInterface;

/**
 * 门店签到任务类
 * 
 */
public class StoreSignInRunnable implements Runnable {
	
	/** JS接口 */
	final MyJavaScriptInterface bridge;
	/** 门店ID */
	final String storeId;
	
	/**
	 * 构造方法
	 * 
	 * @param bridge JS接口
	 * @param storeId 分店ID
	 */
	public StoreSignInRunnable(MyJavaScriptInterface bridge, String storeId) {
		this.bridge = bridge;
		this.storeId = storeId;
	}

	@Override
	public void run() {
		// Nothing happens when the bridge has no activity.
		if (MyJavaScriptInterface.getActivity(bridge) != null) {
			// 检查登录
			String gid = SharedPrefs.getValue(MyJavaScriptInterface.getActivity(bridge).getApplicationContext(), "gid", null);
			// The return URL carries storeId as a parameter, so the store ID is kept across the
			// login step.
			if (gid == null) {
				// 构造返回URL
				String returnUrl = UrlUtils.buildUrl("ccap://" + SignInActivity.class.getName(), -1,
						new String[]{"storeId"}, new String[]{storeId});
				AppUtils.saveNextUrl(returnUrl, 1200, MyJavaScriptInterface.getActivity(bridge),
						new EmptyResultCallback());// 保存登录后要返回的URL
				AppUtils.openLoginPage(MyJavaScriptInterface.getActivity(bridge));// 跳转到登录页面
			} else {
				// The logged-in path passes the store ID as the "storeId" string extra.
				Bundle extras = new Bundle();
				extras.putString("storeId", storeId);
				SignInActivity.start(MyJavaScriptInterface.getActivity(bridge), extras);
			}
		}
	}

}
