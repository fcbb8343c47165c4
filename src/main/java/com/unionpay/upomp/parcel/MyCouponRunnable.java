/*
 * Runnable that opens MemberFavourActivity when a member ID is stored, and otherwise sends the
 * user to log in with a return URL naming that activity.
 */
package com.unionpay.upomp.parcel;

import com.priribex.activity.MemberFavourActivity;
import com.priribex.util.MyJavaScriptInterface;

/**
 * 电子优惠券任务类
 * 
 */
public class MyCouponRunnable implements Runnable {
	
	/** JS接口 */
	final MyJavaScriptInterface bridge;
	
	/**
	 * 构造方法
	 * 
	 * @param bridge JS接口
	 */
	public MyCouponRunnable(MyJavaScriptInterface bridge) {
		this.bridge = bridge;
	}

	@Override
	public void run() {
		if (MyJavaScriptInterface.getActivity(bridge) != null) {
			// 检查登录
			String gid = SharedPrefs.getValue(MyJavaScriptInterface.getActivity(bridge).getApplicationContext(), "gid", null);
			// No stored "gid" means not logged in, so the user must sign in first.
			if (gid == null) {
				// 构造返回URL
				String returnUrl = UrlUtils.buildUrl("ccap://" + MemberFavourActivity.class.getName(), -1, null, null);
				// The saved URL names MemberFavourActivity by class name under the ccap scheme,
				// with -1 and no parameters.
				AppUtils.saveNextUrl(returnUrl, 1200, MyJavaScriptInterface.getActivity(bridge),
						new EmptyResultCallback());// 保存登录后要返回的URL
				AppUtils.openLoginPage(MyJavaScriptInterface.getActivity(bridge));// 跳转到登录页面
			} else {
				// beforeNavigate runs on the browser before the coupon screen is launched with no
				// extras.
				MyJavaScriptInterface.getBrowser(bridge).beforeNavigate();
				MemberFavourActivity.launch(MyJavaScriptInterface.getActivity(bridge), null);
			}
		}
	}

}
