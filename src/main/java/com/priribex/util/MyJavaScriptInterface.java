package com.priribex.util;

import android.app.Activity;
import android.os.Handler;

import com.priribex.widget.MyBrowser;
import com.unionpay.upomp.parcel.kg;
import com.unionpay.upomp.parcel.kh;
import com.unionpay.upomp.parcel.ki;
import com.unionpay.upomp.parcel.kj;
import com.unionpay.upomp.parcel.kk;
import com.unionpay.upomp.parcel.kl;
import com.unionpay.upomp.parcel.km;
import com.unionpay.upomp.parcel.kn;
import com.unionpay.upomp.parcel.ko;
import com.unionpay.upomp.parcel.kp;
import com.unionpay.upomp.parcel.kq;
import com.unionpay.upomp.parcel.kr;
import com.unionpay.upomp.parcel.ks;

public class MyJavaScriptInterface {

	private Activity activity;
	private MyBrowser browser;
	private Handler handler;

	public MyJavaScriptInterface(Activity activity, MyBrowser browser) {
		this.activity = activity;
		this.browser = browser;		
		handler = new Handler();
	}

	public static Activity getActivity(MyJavaScriptInterface jsInterface) {
		return jsInterface.activity;
	}

	public static MyBrowser getBrowser(MyJavaScriptInterface jsInterface) {
		return jsInterface.browser;
	}

	public void callLogin() {
		handler.post(new km(MyJavaScriptInterface.this));
	}	

	public void loginOK(final String gid, final String city, final String destUrl, final String needAddAccount) {
		handler.post(new kl(MyJavaScriptInterface.this, gid, city, destUrl, needAddAccount));
	}
	
	public void backMain() {
		handler.post(new ko(MyJavaScriptInterface.this));
	}
	
	public void backActivityBizcard(String bizcardId) {
		handler.post(new ki(MyJavaScriptInterface.this, bizcardId));
	}
	
	public void mySignIn() {
		handler.post(new kq(MyJavaScriptInterface.this));
	}
	
	public void signIn(String destUrl) {
		handler.post(new kp(MyJavaScriptInterface.this, destUrl));
	}
	
	public void myArea() {
		handler.post(new ks(MyJavaScriptInterface.this));
	}	

	public void myCoupon() {
		handler.post(new kr(MyJavaScriptInterface.this));
	}
	
	public void buyVip(String url) {
		handler.post(new kj(MyJavaScriptInterface.this, url));
	}

	public void dial(String num) {
		handler.post(new kg(MyJavaScriptInterface.this, num));
	}

	public void unionPay(String orderInfo) { 
		handler.post(new kk(MyJavaScriptInterface.this));
	}
	
	public void openWindow(String url) {
		handler.post(new kh(MyJavaScriptInterface.this, url));
	}	
	
	
	public void showMap(String name, String longitude, String latitude){
		handler.post(new kn(MyJavaScriptInterface.this, longitude, latitude, name));
	}
}
