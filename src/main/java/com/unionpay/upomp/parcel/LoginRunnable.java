package com.unionpay.upomp.parcel;

import com.priribex.util.MyJavaScriptInterface;
import com.priribex.widget.LoginStateSubject;

/**
 * 登录任务类
 * 
 */
public class LoginRunnable implements Runnable {
	
	/** JS接口 */
	final MyJavaScriptInterface bridge;
	/** 会员ID */
	final String gid;
	/** 昵称 */
	final String username;
	/** 手机号 */
	final String mobile;
	/** 登录成功后跳转的URL */
	final String redirectUrl;
	
	/**
	 * 构造方法
	 * 
	 * @param bridge JS接口
	 * @param gid 会员ID
	 * @param username 昵称
	 * @param mobile 手机号
	 * @param redirectUrl 登录成功后跳转URL
	 */
	public LoginRunnable(MyJavaScriptInterface bridge, String gid, String username, String mobile, String redirectUrl) {
		this.bridge = bridge;
		this.gid = gid;
		this.username = username;
		this.mobile = mobile;
		this.redirectUrl = redirectUrl;
	}
	
	/**
	 * The stored "gid" is what the login-gated tasks check to decide whether the user is logged
	 * in.
	 */
	@Override
	public void run() {			
		// 保存会员信息
		SharedPrefs.putValue(MyJavaScriptInterface.getActivity(bridge).getApplicationContext(), "gid", gid);
		SharedPrefs.putValue(MyJavaScriptInterface.getActivity(bridge).getApplicationContext(), "username", username);
		SharedPrefs.putValue(MyJavaScriptInterface.getActivity(bridge).getApplicationContext(), "mobile", mobile);
		LoginStateSubject.getInstance().notifyLogin();
		
		// The activity is finished before openUrl, yet the same reference is still passed as the
		// context for the redirect.
		MyJavaScriptInterface.getActivity(bridge).finish();// 销毁界面
		AppUtils.openUrl(redirectUrl, MyJavaScriptInterface.getActivity(bridge));// 打开登录后的URL
	}

}
