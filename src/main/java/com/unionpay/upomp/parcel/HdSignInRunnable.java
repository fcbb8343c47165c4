/*
 * Runnable that opens the activity sign-in screen for one activity ID, passed as the "hdId" string
 * extra.
 */
package com.unionpay.upomp.parcel;

import android.os.Bundle;

import com.priribex.activity.SignInActivityStoreActivity;
import com.priribex.util.MyJavaScriptInterface;

/**
 * 活动签到任务类
 * 
 */
public class HdSignInRunnable implements Runnable {
	
	/** JS接口 */
	final MyJavaScriptInterface bridge;
	/** 活动ID */
	final String hdId;
	
	/**
	 * 构造方法
	 * 
	 * @param bridge JS接口
	 * @param hdId 活动ID
	 */
	public HdSignInRunnable(MyJavaScriptInterface bridge, String hdId) {
		this.bridge = bridge;
		this.hdId = hdId;
	}

	@Override
	public void run() {
		if (MyJavaScriptInterface.getActivity(bridge) != null) {
			// beforeNavigate is called on the browser before the new screen starts; the whole step
			// is skipped when the bridge has no activity.
			MyJavaScriptInterface.getBrowser(bridge).beforeNavigate();
			Bundle extras = new Bundle();
			extras.putString("hdId", hdId);
			SignInActivityStoreActivity.start(MyJavaScriptInterface.getActivity(bridge), extras);
		}
	}

}
