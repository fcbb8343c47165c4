/*
 * Shows a web page in a browser screen with a back button in a custom title bar. onCreate takes
 * the page title from the current PageHistory record and builds a WebBrowser on this activity. It
 * then loads either the browser's session value or the "destUrl" extra. The back key and the title
 * bar's left button both call browser.goBack(true), and onDestroy destroys the browser.
 */
package com.priribex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.priribex.R;
import com.priribex.widget.MyBrowser;
import com.unionpay.upomp.parcel.WebBrowser;
import com.unionpay.upomp.parcel.WebViewTitleButton;
import com.unionpay.upomp.parcel.PageHistoryRecord;
import com.unionpay.upomp.parcel.TitleBar;
import com.unionpay.upomp.parcel.PageHistory;

/**
 * WebView的显示
 */
public class WebViewActivity extends MyActivity {
	private MyBrowser browser;
	/** 标题控制器 */
	private WebViewTitleButton controller;
	
	/**
	 * 启动活动
	 * @param context Context
	 * @param extras Bundle 附加数据
	 */
	public static void start(Context context, Bundle extras) {
		Intent intent = new Intent(context, WebViewActivity.class);		
		
		// FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity start this screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (extras != null) {
			intent.putExtras(extras);
		}

		context.startActivity(intent);		
	}
	
	/**
	 * 获取目标地址
	 * @return 目标地址
	 */
	private String getDestUrl() {
		String destUrl = null;
		
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			destUrl = extras.getString("destUrl");
		}
		
		return destUrl;
	}
	
	/**
	 * 获取Url
	 * @return Url
	 */
	private String getUrl() {
		// A non-null value from getSessionId takes precedence over the destUrl extra. browser must
		// already exist, so onCreate calls this only after constructing it.
		String destUrl = browser.getSessionId();
		if (destUrl == null) {
			destUrl = getDestUrl();
		}
		
		return destUrl;
	}
	
	/**
	 *  获取Tab的类型，以方便跳转
	 * 
	 * @return int
	 */
	@Override
	protected int getType() {
		return Window.FEATURE_CUSTOM_TITLE;
	}

	/**
	 * 创建标题控制器对象
	 */
	@Override
	protected TitleBar createTitleBar() {
		return new WebViewTitleButton(this, this);
	}

	/**
	 * 获取当前Activity的Layout资源id
	 * 
	 * @return Integer
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.webview;
	}

	/**
	 * Activity创建时调用
	 * 
	 * @param savedInstanceState Bundle
	 */	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (titleController != null) {
			// titleController holds what createTitleBar returned, so the cast holds when it is
			// non-null; controller stays null otherwise.
			controller = (WebViewTitleButton)titleController;
			
			controller.setLeftText(getString(R.string.button_back));
		}
		
		PageHistoryRecord record = PageHistory.getCurrentPage(getApplicationContext());
		// PageHistory must hold a current record, because its title is read directly.
		browser = new WebBrowser(this, record.getPageTitle(), this);
		String url = getUrl();
		browser.loadUrl(url);
	}
	
	/**
	 * Activity销毁时调用
	 * 
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if (browser != null) {
			browser.destroy();
			// Set to null after destroy so this reference is not used again.
			browser = null;
		}
	}
	
	/**
	 * 按键处理
	 * 
	 * @param keyCode int
	 * @param msg KeyEvent
	 * @return boolean
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		boolean result = true;
		
		// 返回
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The key is consumed and handed to goBack(true), the same call the left title button
			// makes.
			browser.goBack(true);
		} else  {
			result = super.onKeyDown(keyCode, msg);
		}

		return result;
	}
	
	/**
	 * 标题按钮点击事件
	 * 
	 * @param v View
	 */
	@Override
	public void onClick(View v) {
		// Only the left navigation button is handled; clicks on other views do nothing.
		switch (v.getId()) {
		case R.id.tv_navigation_left:
			browser.goBack(true);
			break;
		}
	}

	/**
	 * activity返回结果时处理
	 * 
	 * @param requestCode int
	 * @param resultCode int
	 * @param data Intent
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Loads another address in this screen's browser.
	 */
	public void loadUrl(String url) {
		// Loads into the same browser instance, which is null after onDestroy.
		browser.loadUrl(url);
	}

	/**
	 * Static accessors expose the controller and the browser; the controller is null when no title
	 * controller was made.
	 */
	public static WebViewTitleButton getController(WebViewActivity activity) {
		return activity.controller;
	}

	public static MyBrowser getBrowser(WebViewActivity activity) {
		return activity.browser;
	}
}
