/*
 * Exposes methods to JavaScript running in a MyBrowser page; each annotated method wraps its
 * arguments in a runnable and posts it to a Handler. The Handler is created in the constructor, so
 * it belongs to the looper of the constructing thread. The posted work therefore runs there rather
 * than on the thread that delivers JavaScript calls. The two static getters give outside code
 * access to the activity and browser held here.
 */
package com.priribex.util;

import android.app.Activity;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.priribex.widget.MyBrowser;
import com.unionpay.upomp.parcel.DialRunnable;
import com.unionpay.upomp.parcel.OpenUrlRunnable;
import com.unionpay.upomp.parcel.HdSignInRunnable;
import com.unionpay.upomp.parcel.BuyVipRunnable;
import com.unionpay.upomp.parcel.NoopRunnable;
import com.unionpay.upomp.parcel.LoginRunnable;
import com.unionpay.upomp.parcel.ReturnRunnable;
import com.unionpay.upomp.parcel.ShowMapRunnable;
import com.unionpay.upomp.parcel.GoHomeRunnable;
import com.unionpay.upomp.parcel.StoreSignInRunnable;
import com.unionpay.upomp.parcel.MySignInRunnable;
import com.unionpay.upomp.parcel.MyCouponRunnable;
import com.unionpay.upomp.parcel.MyAreaRunnable;

public class MyJavaScriptInterface {

	private Activity activity;
	private MyBrowser browser;
	private Handler handler;

	public MyJavaScriptInterface(Activity activity, MyBrowser browser) {
		this.activity = activity;
		this.browser = browser;		
		// A Handler built with no argument binds to the current thread's looper and throws when
		// that thread has none, so this object must be constructed on a looper thread such as the
		// UI thread.
		handler = new Handler();
	}

	public static Activity getActivity(MyJavaScriptInterface jsInterface) {
		return jsInterface.activity;
	}

	public static MyBrowser getBrowser(MyJavaScriptInterface jsInterface) {
		return jsInterface.browser;
	}

	@JavascriptInterface
	public void callLogin() {
		handler.post(new ReturnRunnable(MyJavaScriptInterface.this));
	}	

	@JavascriptInterface
	public void loginOK(final String gid, final String city, final String destUrl, final String needAddAccount) {
		// All four values arrive from the page as strings, including needAddAccount, and are
		// handed to the runnable as received.
		handler.post(new LoginRunnable(MyJavaScriptInterface.this, gid, city, destUrl, needAddAccount));
	}
	
	@JavascriptInterface
	public void backMain() {
		handler.post(new GoHomeRunnable(MyJavaScriptInterface.this));
	}
	
	@JavascriptInterface
	public void backActivityBizcard(String bizcardId) {
		handler.post(new HdSignInRunnable(MyJavaScriptInterface.this, bizcardId));
	}
	
	@JavascriptInterface
	public void mySignIn() {
		handler.post(new MySignInRunnable(MyJavaScriptInterface.this));
	}
	
	@JavascriptInterface
	public void signIn(String destUrl) {
		handler.post(new StoreSignInRunnable(MyJavaScriptInterface.this, destUrl));
	}
	
	@JavascriptInterface
	public void myArea() {
		handler.post(new MyAreaRunnable(MyJavaScriptInterface.this));
	}	

	@JavascriptInterface
	public void myCoupon() {
		handler.post(new MyCouponRunnable(MyJavaScriptInterface.this));
	}
	
	@JavascriptInterface
	public void buyVip(String url) {
		handler.post(new BuyVipRunnable(MyJavaScriptInterface.this, url));
	}

	@JavascriptInterface
	public void dial(String num) {
		handler.post(new DialRunnable(MyJavaScriptInterface.this, num));
	}

	@JavascriptInterface
	public void unionPay(String orderInfo) { 
		// orderInfo is not passed on; the posted runnable receives only this object.
		handler.post(new NoopRunnable(MyJavaScriptInterface.this));
	}
	
	@JavascriptInterface
	public void openWindow(String url) {
		handler.post(new OpenUrlRunnable(MyJavaScriptInterface.this, url));
	}	
	
	
	@JavascriptInterface
	public void showMap(String name, String longitude, String latitude){
		// The page passes name first, while the runnable receives longitude, latitude, name in
		// that order. For example, showMap("Shop", "116.4", "39.9") yields ("116.4", "39.9",
		// "Shop").
		handler.post(new ShowMapRunnable(MyJavaScriptInterface.this, longitude, latitude, name));
	}
}
