/*
 * Hosts a WebView that lives in a host activity's layout, with a loading indicator and a session
 * that keeps page history. Subclasses supply the three view ids and receive onPageReady when a
 * page is reported. The constructor finds the views, seeds the session with the start URL, sets up
 * the WebView's settings, script bridge and clients, and registers for city changes so the user
 * agent can be rebuilt. The static accessors give helper classes access to private state such as
 * the session, loading views and the active and paused flags.
 */
package com.priribex.widget;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priribex.util.MyJavaScriptInterface;
import com.unionpay.upomp.parcel.AppUtils;
import com.unionpay.upomp.parcel.PageHistory;
import com.unionpay.upomp.parcel.UrlUtils;
import com.unionpay.upomp.parcel.SharedPrefs;
import com.unionpay.upomp.parcel.BrowserPreDrawListener;
import com.unionpay.upomp.parcel.BrowserChromeClient;
import com.unionpay.upomp.parcel.BrowserWebViewClient;
import com.unionpay.upomp.parcel.BrowserDownloadListener;
import com.unionpay.upomp.parcel.HistoryItem;
import com.unionpay.upomp.parcel.BrowserSession;

public abstract class MyBrowser implements CityChangedObserver{
	
	private Activity activity;
	private WebView webView;
	private LinearLayout loadingContainer;
    private ImageView loadingView;
    private boolean active;
    private boolean paused;
    private BrowserSession session;
    ViewTreeObserver.OnPreDrawListener preDrawListener;
    private AnimationDrawable loadingAnimation;
    
    private String baseUrl;
    private String currentUrl;
    
    
    public MyBrowser(String url,Activity activity){
        // Created before init runs, because init registers it on the loading view's tree observer.
        preDrawListener = new BrowserPreDrawListener(this);
    	this.activity = activity;
        init(url);
    }
	
    protected abstract void onPageReady(String captureId,String imageUrl,String title,String url);
	
	private void init(String url){
		// The activity's content view must already hold all three views, or findViewById returns
		// null and the calls below fail.
		loadingView = (ImageView)activity.findViewById(getLoadingViewId());
		loadingContainer = (LinearLayout)activity.findViewById(getContainerId());
        webView = (WebView)activity.findViewById(getWebViewId());
		// The loading view's background must be an AnimationDrawable, or this cast throws.
		loadingAnimation = (AnimationDrawable) loadingView.getBackground();
		loadingView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
		this.session = new BrowserSession(this);
        this.session.updatePage(url,null);
        configureWebView();
        // Kept registered until destroy, so each city change calls updateUserAgent.
        CityChangedSubject.getInstance().addObserver(this);
	}
	
	/**
	 * Rebuilds the user agent from current device info; the null check makes this a no-op after
	 * destroy.
	 */
	private void updateUserAgent(){
        if(webView!=null){
        	String ua = AppUtils.getDeviceInfo(activity);
            WebSettings settings = webView.getSettings();
        	settings.setUserAgentString(ua);
        }
	}
	
	/**
	 * Stores the login only when gid, username and mobile are all present; a partial set is
	 * dropped and no login notice is sent.
	 */
	private void saveLogin(String params){
		Bundle bundle = UrlUtils.parseParams(params);
    	if(bundle!=null){
    		String gid = bundle.getString("gid");
    		String username = bundle.getString("username");
    		String mobile = bundle.getString("mobile");
    		if(gid != null && username != null && mobile != null){
    			SharedPrefs.putValue(activity.getApplicationContext(), "gid", gid);
    			SharedPrefs.putValue(activity.getApplicationContext(), "username", username);
    			SharedPrefs.putValue(activity.getApplicationContext(), "mobile", mobile);
    			LoginStateSubject.getInstance().notifyLogin();
    		}
    	}
	}
	
	private void showLoading(){
    	loadingContainer.setVisibility(View.VISIBLE);
    }
	
	private void hideLoading(){
		loadingContainer.setVisibility(View.GONE);
	}
	
	private void configureWebView(){
		WebView.enablePlatformNotifications();
        String userAgent = AppUtils.getDeviceInfo(activity);
        WebSettings settings = webView.getSettings();
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setUserAgentString(userAgent);
        webView.setScrollContainer(false);
        webView.setHorizontalScrollBarEnabled(false);
        // Style 0 is View.SCROLLBARS_INSIDE_OVERLAY.
        webView.setScrollBarStyle(0);
        // Page scripts reach MyJavaScriptInterface under the global name "android".
        webView.addJavascriptInterface(new MyJavaScriptInterface(activity,this), "android");
        webView.setWebChromeClient(new BrowserChromeClient(this));
        webView.setWebViewClient(new BrowserWebViewClient(this));
        webView.setDownloadListener(new BrowserDownloadListener(this));
	}
	
	public void loadUrl(String url){
		if(webView!=null){
			webView.loadUrl(url);
		}
	}
	
	protected abstract int getLoadingViewId();
	
	protected abstract int getContainerId();
	
	protected abstract int getWebViewId();
	
	/**
	 * Static accessors let the client, listener and bridge classes read and set this browser's
	 * private state.
	 */
	public static Activity getActivity(MyBrowser browser){
		return browser.activity;
	}
	
	public static String getBaseUrl(MyBrowser browser){
		return browser.baseUrl;
	}
	
	public static String setBaseUrl(MyBrowser browser,String baseUrl){
		return browser.baseUrl = baseUrl;
	}
	
	public static AnimationDrawable getLoadingAnimation(MyBrowser browser){
		return browser.loadingAnimation;
	}
	
	public static WebView getWebView(MyBrowser browser){
		return browser.webView;
	}
	
	public String getBaseUrl(){
		return baseUrl;
	}
	
	public static boolean setActive(MyBrowser browser,boolean active){
		return browser.active = active;
	}
	
	public static boolean isActive(MyBrowser browser){
		return browser.active;
	}
	
	public static BrowserSession getSession(MyBrowser browser){
		return browser.session;
	}
	
	public static void showLoading(MyBrowser browser){
		browser.showLoading();
	}
	
	public static void hideLoading(MyBrowser browser){
		browser.hideLoading();
	}
	
	public String getCurrentUrl() {
        return currentUrl;
    }

	public void goBack(boolean finished){
		// The back item's URL is read before popPage removes it from the session.
		String url = session.getBackItem().getUrl();
		session.popPage();
		// Only http and https URLs are reloaded; any other or null URL closes the activity when
		// finished is true, and otherwise does nothing.
		if(url!=null && (url.startsWith("http://") || url.startsWith("https://"))){
			webView.loadUrl(url);
		}else{
			if(finished){ 
				this.activity.finish();
			}
		}
	}
	
	public static void saveLogin(MyBrowser browser,String params){
		browser.saveLogin(params);
	}
	
	@Override
	public void onCityChanged(){
		updateUserAgent();
	}
	
	/**
	 * Returns the back item's title as the token, but only when that item has a URL; otherwise
	 * null.
	 */
	public String getSessionToken() {
		HistoryItem item = session.getBackItem();
		String token = item.getUrl() != null ? item.getTitle() : null;
		return token;
    }
	
	public static boolean setPaused(MyBrowser browser,boolean paused){
		return browser.paused = paused;
	}
	
	public static boolean isPaused(MyBrowser browser){
		return browser.paused;
	}
	
	public static void reportPage(MyBrowser browser,String imageUrl){
		browser.reportPage(imageUrl);
	}
	
	/**
	 * The session id is the URL of the session's current item.
	 */
	public String getSessionId() {
    	String url = session.getCurrentItem().getUrl();
        return url;
    }
	
	/**
	 * Drops the history entry keyed by the old token, then adds one pairing baseUrl with the URL
	 * the WebView is showing now.
	 */
	public void share(){
    	String sessionToken = getSessionToken();
		// Set before addPage, so the new entry and getCurrentUrl both use baseUrl.
		currentUrl = baseUrl;
		PageHistory.removePage(activity,sessionToken);
		PageHistory.addPage(activity,currentUrl,webView.getUrl());
    }

	/** Keeps the page in the history before a script opens another screen. */
	public void beforeNavigate() {
		share();
	}
	
	public void stopSession() {
        if (this.session != null) {
        	this.session.clear();
        }
    }
	
	public void destroy(){
    	// Unregisters first so no city change reaches a browser whose WebView is about to be
    	// cleared.
    	CityChangedSubject.getInstance().removeObserver(this);
    	this.stopSession();
    	this.session = null;
    	this.webView = null;
	}
	
	private void reportPage(String imageUrl){
    	HistoryItem item = session.getBackItem();
    	String title = item.getTitle();
    	String url = item.getUrl();
    	// baseUrl is passed as the captureId argument, with the back item's title and URL.
    	onPageReady(baseUrl,imageUrl,title,url);
    }
}
